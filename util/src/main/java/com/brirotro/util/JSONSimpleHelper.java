/*
 * Two stateless Jackson calls: one writes any object to JSON, the other reads JSON into the type
 * named by a TypeReference. Both register the project's Dates, Times and Timestamps serializers or
 * deserializers, built with the caller's time zone. A new ObjectMapper is made on every call, so
 * nothing is shared between calls.
 */
package com.brirotro.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.brirotro.util.json.DatesJSONDeserializer;
import com.brirotro.util.json.DatesJSONSerializer;
import com.brirotro.util.json.StringJSONSerializer;
import com.brirotro.util.json.TimesJSONDeserializer;
import com.brirotro.util.json.TimesJSONSerializer;
import com.brirotro.util.json.TimestampJSONSerializer;
import com.brirotro.util.json.TimestampsJSONDeserializer;

import java.io.IOException;

public class JSONSimpleHelper {
    private JSONSimpleHelper() {
        super();
    }

    public static String toPlainJSON(Object obj,String tz) throws IOException {
           ObjectMapper mapper = new ObjectMapper();

           SimpleModule s = new SimpleModule();
           s.addSerializer(Dates.class, new DatesJSONSerializer(tz));
           s.addSerializer(Times.class, new TimesJSONSerializer(tz));
           s.addSerializer(Timestamps.class, new TimestampJSONSerializer(tz));
           // Strings are also written through StringJSONSerializer, unlike in JSONToObject.
           s.addSerializer(String.class, new StringJSONSerializer());
           mapper.registerModule(s);

           String ret = "";
           ObjectWriter writer  =   mapper.writer();
           try {
               ret = writer.writeValueAsString(obj);
           } catch (JsonProcessingException e) {
                 // The Jackson error is replaced by an IOException with a fixed message, so its
                 // detail is not passed on.
                 throw new IOException("Fail to convert to JSON");
           }
           return ret;
    }

     /**
      * tref selects the target type, and the Object result must be cast by the caller. Strings are
      * read with Jackson's default handling.
      */
     public static Object JSONToObject(String JSON,String tz, TypeReference tref) throws IOException {


           ObjectMapper mapper = new ObjectMapper();
           SimpleModule s = new SimpleModule();
           s.addDeserializer(Dates.class, new DatesJSONDeserializer(tz));
           s.addDeserializer(Times.class, new TimesJSONDeserializer(tz));
           s.addDeserializer(Timestamps.class, new TimestampsJSONDeserializer(tz));
           mapper.registerModule(s);
           Object o = null;
           try {
              o=mapper.readValue(JSON, tref);
           } catch (IOException ex){
              // Any IOException from readValue, including parse errors, reaches the caller
              // unchanged.
              throw ex;
           }
           return o;
    }
}
