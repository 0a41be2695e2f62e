/*
 * Marker base for serializable response objects; it adds no state.
 */
package com.brirotro.client;

import java.io.Serializable;

public abstract class AbstractObjectResponse implements Serializable
{

 	static final long serialVersionUID = -7504254441563278930L;
}
