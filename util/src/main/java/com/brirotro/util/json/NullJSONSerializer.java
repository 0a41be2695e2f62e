/*
 * Jackson serializer that ignores the value it is given and writes an empty JSON string, so any
 * property bound to it is output as "" whatever it holds.
 */
package com.brirotro.util.json;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

public class NullJSONSerializer extends JsonSerializer<Object> {

    @Override
    public void serialize(Object t, JsonGenerator jg, SerializerProvider sp) throws IOException, JsonProcessingException {
        jg.writeString("");
    }

}
