/*
 * Jackson serializer that writes any String through JsonGenerator.writeString, so the value comes
 * out as a quoted, escaped JSON string. handledType returns String.class, which tells Jackson
 * which type the serializer applies to when it is registered.
 */
package com.brirotro.util.json;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

/**
 * Writes a String as its plain JSON string value.
 */
public class StringJSONSerializer extends JsonSerializer<String> {

    @Override
    public void serialize(String value, JsonGenerator jg, SerializerProvider sp) throws IOException, JsonProcessingException {
        jg.writeString(value);
    }

    @Override
    public Class<String> handledType() {
        return String.class;
    }

}
