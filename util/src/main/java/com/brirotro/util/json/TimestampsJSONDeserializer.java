/*
 * Jackson deserializer that creates an empty Timestamps, gives it the configured base timezone,
 * then parses the token text into it; a ParseException becomes an IOException.
 */
package com.brirotro.util.json;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.brirotro.util.GeneralUtils;
import com.brirotro.util.Timestamps;

import java.io.IOException;
import java.text.ParseException;

/**
 * Jackson deserializer that builds a Timestamps from the token's UI text, read in the configured
 * timezone.
 */
public class TimestampsJSONDeserializer extends JsonDeserializer<Timestamps> {
    private String timezone;
    
    public TimestampsJSONDeserializer(String timezone){
        this.timezone=timezone;
    }

    @Override
    public Class<Timestamps> handledType() {
        return Timestamps.class;
    }

    @Override
    public Timestamps deserialize(JsonParser jp, DeserializationContext dc) throws IOException, JsonProcessingException {
        Timestamps ts = new Timestamps();
        // The zone must be set before setUITimestamp runs so the text is interpreted in it; with a
        // null or empty timezone the zone new Timestamps() starts with is kept.
        if(!GeneralUtils.nullOrEmpty(timezone))ts.setBaseTimeZone(timezone);
        try{
            String uitimestamp = jp.getText();
            ts.setUITimestamp(uitimestamp);
        }catch(ParseException ex){
            throw new IOException(ex.getCause());
        }
        return ts;
    }
}
