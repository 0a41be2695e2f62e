/*
 * Jackson serializer that writes a Times as its UI time string, then adds a sibling field with the
 * JDBC form so the output carries both representations.
 */
package com.brirotro.util.json;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.brirotro.util.GeneralUtils;
import com.brirotro.util.Times;

import java.io.IOException;

public class TimesJSONSerializer extends JsonSerializer<Times> {
    private String timezone;
    
    public TimesJSONSerializer(String timezone){
        this.timezone=timezone;
    }
    
    @Override
    public void serialize(Times value, JsonGenerator jg, SerializerProvider sp) throws IOException, JsonProcessingException {
        String ret = value!=null ? value.getUITime() : null;
        // A missing value, or one with no display form, is written as null.
        if(!GeneralUtils.nullOrEmpty(ret)){
            jg.writeString(ret);
            // The sibling field is named after the property being written plus "_jdbc": a property
            // named open is followed by open_jdbc holding getJDBCTime().
            jg.writeObjectField(jg.getOutputContext().getCurrentName()+"_jdbc", value.getJDBCTime());
        }else{
            jg.writeNull();
            // Even in the null case the _jdbc sibling is written, as an empty string, so the pair
            // of fields is present either way.
            jg.writeObjectField(jg.getOutputContext().getCurrentName()+"_jdbc", "");
        }
    }

    @Override
    public Class<Times> handledType() {
        return Times.class;
    }

}
