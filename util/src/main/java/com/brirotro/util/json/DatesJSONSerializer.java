/*
 * Jackson serializer that writes a Dates as its UI date string and then writes a second, sibling
 * field carrying the JDBC form of the same value; handledType lets it be registered by type.
 */
package com.brirotro.util.json;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.brirotro.util.Dates;
import com.brirotro.util.GeneralUtils;

import java.io.IOException;

public class DatesJSONSerializer extends JsonSerializer<Dates> {
    private String timezone;
    
    public DatesJSONSerializer(String timezone){
        this.timezone=timezone;
    }
    
    @Override
    public void serialize(Dates value, JsonGenerator jg, SerializerProvider sp) throws IOException, JsonProcessingException {
        String ret = value!=null ? value.getUIDate() : null;
        // A missing value, or one with no display form, is written as null.
        if(!GeneralUtils.nullOrEmpty(ret)){
            jg.writeString(ret);
            // The sibling is named after the property currently being written plus "_jdbc", so a
            // property start is followed by start_jdbc holding getJDBCDate().
            jg.writeObjectField(jg.getOutputContext().getCurrentName()+"_jdbc", value.getJDBCDate());
        }else{
            jg.writeNull();
            // The _jdbc sibling is still emitted, as an empty string, so both fields appear
            // whichever branch runs.
            jg.writeObjectField(jg.getOutputContext().getCurrentName()+"_jdbc", "");
        }
    }

    @Override
    public Class<Dates> handledType() {
        return Dates.class;
    }

}
