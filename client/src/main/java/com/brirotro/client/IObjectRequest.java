/*
 * Request contract with one message string that can be read and set.
 */
package com.brirotro.client;

public interface IObjectRequest
{

    public abstract String getMessage();

        public abstract void setMessage(String message);
}
