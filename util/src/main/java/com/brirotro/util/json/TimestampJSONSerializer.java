/*
 * Jackson serializer for Timestamps that first applies the configured timezone to the value, then
 * writes the UI timestamp string followed by a "_jdbc" sibling field holding the JDBC form.
 */
package com.brirotro.util.json;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.brirotro.util.GeneralUtils;
import com.brirotro.util.Timestamps;

import java.io.IOException;

public class TimestampJSONSerializer extends JsonSerializer<Timestamps> {
    private String timezone;
    
    public TimestampJSONSerializer(String timezone){
        this.timezone=timezone;
    }

    @Override
    public void serialize(Timestamps value, JsonGenerator jg, SerializerProvider sp) throws IOException, JsonProcessingException {
        // The zone is set before getUITimestamp so the string is rendered in it; the call is made
        // on the passed-in object itself, and a null or empty timezone leaves its zone as it was.
        if(value!=null && !GeneralUtils.nullOrEmpty(timezone))value.setBaseTimeZone(timezone);
        String ret = value!=null ? value.getUITimestamp() : null;
        // A missing value, or one with no display form, is written as null.
        if(!GeneralUtils.nullOrEmpty(ret)){
            jg.writeString(ret);
            // A property named created is followed by created_jdbc with getJDBCTimestamp().
            jg.writeObjectField(jg.getOutputContext().getCurrentName()+"_jdbc", value.getJDBCTimestamp());
        }else{
            jg.writeNull();
            jg.writeObjectField(jg.getOutputContext().getCurrentName()+"_jdbc", "");
        }
    }

    @Override
    public Class<Timestamps> handledType() {
        return Timestamps.class;
    }

}
