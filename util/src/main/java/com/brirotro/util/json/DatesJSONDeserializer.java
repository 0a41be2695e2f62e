/*
 * Jackson deserializer that builds a new Dates from the current JSON token's text by handing it to
 * setUIDate, turning parse failures into the IOException that the Jackson deserialize contract
 * allows.
 */
package com.brirotro.util.json;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.brirotro.util.Dates;

import java.io.IOException;
import java.text.ParseException;

public class DatesJSONDeserializer extends JsonDeserializer<Dates> {
    private String timezone = "GMT";
    
    public DatesJSONDeserializer(String timezone){
        this.timezone=timezone;
    }
    
    @Override
    public Class<Dates> handledType() {
        return Dates.class;
    }
    
    @Override
    public Dates deserialize(JsonParser jp, DeserializationContext dc) throws IOException, JsonProcessingException {
        Dates dt = new Dates();
        String uidate = jp.getText();
        try{
            // setUIDate can throw ParseException, which deserialize cannot declare, so it is
            // rethrown as IOException below.
            dt.setUIDate(uidate);
        }catch(ParseException ex){
            throw new IOException(ex.getCause());
        }
        return dt;
    }
}
