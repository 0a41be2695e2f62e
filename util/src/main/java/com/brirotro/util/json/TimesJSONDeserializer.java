/*
 * Jackson deserializer that creates a new Times and fills it from the current JSON token's text
 * through setUITime; handledType names Times so it can be registered by type.
 */
package com.brirotro.util.json;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.brirotro.util.Times;

import java.io.IOException;
import java.text.ParseException;

public class TimesJSONDeserializer extends JsonDeserializer<Times> {
    private String timezone = "GMT";
    
    public TimesJSONDeserializer(String timezone){
        this.timezone=timezone;
    }
    
    @Override
    public Class<Times> handledType() {
        return Times.class;
    }
    
    @Override
    public Times deserialize(JsonParser jp, DeserializationContext dc) throws IOException, JsonProcessingException {
        Times t = new Times();
        String uitime = jp.getText();
        try{
            // setUITime may throw ParseException, which is rewrapped as IOException because
            // deserialize may only throw I/O and Jackson exceptions.
            t.setUITime(uitime);
        }catch(ParseException ex){
            throw new IOException(ex.getCause());
        }
        return t;
    }
}
