package com.brirotro.util.json;

import com.fasterxml.jackson.annotation.JsonFilter;

/**
 * The "filter fields" id must match the one the FilterProvider is registered under.
 */
@JsonFilter("filter fields")
public class ExcludeFilterMixIn {
    /*
     * A dummy bean class used as a mix-in to attach the "filter fields"
     * JsonFilter to another class, so a FilterProvider registered under
     * that id can select which properties are written.
     */
}
