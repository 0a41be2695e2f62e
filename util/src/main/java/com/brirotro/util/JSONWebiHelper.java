/*
 * Collects a payload object, extra top-level properties and error entries, and writes them out as
 * a JSON string with Jackson. Setters fill instance state and record bad arguments as entries in
 * the errors map instead of throwing. jsonToString wraps the payload under rootName next to the
 * properties map, which starts with success=true, and falls back to jsonToErrorString if Jackson
 * fails. jsonToErrorString forces success to false and adds errors and errorMsg when present. Each
 * output method builds a new ObjectMapper from the current settings, so setters must run before
 * the output call.
 */
package com.brirotro.util;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.databind.ser.FilterProvider;
import com.fasterxml.jackson.databind.ser.impl.SimpleBeanPropertyFilter;
import com.fasterxml.jackson.databind.ser.impl.SimpleFilterProvider;
import com.brirotro.util.json.DatesJSONSerializer;
import com.brirotro.util.json.ExcludeFilterMixIn;
import com.brirotro.util.json.NullJSONSerializer;
import com.brirotro.util.json.StringJSONSerializer;
import com.brirotro.util.json.TimesJSONSerializer;
import com.brirotro.util.json.TimestampJSONSerializer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 *  JSONHelper has all the methods needed to create a valid JSON string for return.
 *  And also converting a pojo to JSON..
 *
 * Usage Pojos
 *          JSONWebiHelper jh = new JSONWebiHelper();
 *          jh.setJavaClass(myntAppointment);
 *          jh.setDisplayTimezone(CO.gettUserTZId()); //MUST set if pojos has Dates,Times,Timestamps.
 *          jh.setRootName("Appointment");
 *          jh.setPretty(false);
 *          return jh.jsonToString();
 *
 *  Usage Simple
 *          JSONWebiHelper jh = new JSONWebiHelper();
 *          jh.addPropertyErrors("FirstName", "maxLength 75 surport.");
 *          jh.addPropertyErrors("MiddleInitial", "maxLength 10 surport.");
 *          jh.addPropertyErrors("Description", "maxLength 750 surport.");
 *          return jh.jsonToErrorString();
 */
public class JSONWebiHelper {

    /**
     * Payload written under rootName; stays null until setJavaClass receives a non-null object.
     */
    private Object mainClass                =  null;
    private String rootName                 =  "items";
    private boolean pretty                  =  false;
    private boolean excludeNullValues       =  false;
    private boolean nullValuesAsEmptyStrings=  false;
    /**
     * Zone passed to the Dates, Times and Timestamps serializers on each output call.
     */
    private String tz                       = "GMT";
    private String errorMessage             =  null;
    /**
     * Per-property error messages, written under "errors" only by jsonToErrorString.
     */
    private Map<String,Object> errors       =  new HashMap<String,Object>();
    /**
     * Top-level keys merged into every response; the constructor seeds success=true.
     */
    private Map<String,Object> properties   =  new HashMap<String,Object>();
    /**
     * Property names removed by jsonToString; duplicates collapse when copied into a Set for the
     * filter.
     */
    private List<String> ignorableFieldNames=  new ArrayList<String>();

    public static final int SERIALIZE_DEEP   =  0x00;

    public JSONWebiHelper() {
          properties.put("success", true);
    }

    /**
     * Has no effect.
     * @param flag
     */
    public void setSerialize(int flag){
    }
    public void setPretty(boolean pretty){
        this.pretty = pretty;
    }
    public boolean getPretty() {
         return this.pretty;
    }
    /**
     * An empty name is recorded as an error entry instead of throwing. The list is only used by
     * jsonToString.
     */
    public void addExcludes(String exclude){
        if (GeneralUtils.nullOrEmpty(exclude)) {
            addPropertyErrors("Add Excludes", "Exclude passed in was null or empty.");
            return;
        }
        this.ignorableFieldNames.add(exclude);
    }

    /**
     * All dates default to the GMT zone. Passing in the timezone will
     * change from GMT to user specified TimeZone id. Example of a timezone: GMT, EST (Eastern Standard)
     * @param timezone Sting Defaults to GMT
     */
    public void setDisplayTimezone(String timezone){
        // An empty zone keeps the previous value and records an error entry.
        if (GeneralUtils.nullOrEmpty(timezone)) {
            addPropertyErrors("Set Timezone", "Timezone passed in was null or empty.");
            return;
        }
        this.tz=timezone;
    }
    public String getDisplayTimezone() {
         return this.tz;
    }

    /**
     * Sets the object serialized under the root name.
     * If null is passed in, an error message is set; one can call jsonToErrorString()
     * @param mainClass Object
     */
    public void setJavaClass(Object mainClass){
        // A null payload goes through setErrorMsg, which also sets success to false.
        if (mainClass == null) {
            setErrorMsg("Set Java Class: Class passed in was null or empty.");
            return;
        }
        this.mainClass=mainClass;
    }
    /**
     * Runs both setters, and each records its own error if its argument is bad.
     */
    public void setJavaClass(Object mainClass,String timezone){
        this.setJavaClass(mainClass);
        this.setDisplayTimezone(timezone);
    }

    /**
     * Returned Javascript object name, Class will default to "items"
     * @param rootName String
     */
    public void setRootName(String rootName){
        if (GeneralUtils.nullOrEmpty(rootName)) {
            addPropertyErrors("Set RootName", "Root name passed in was null or empty.");
            return;
        }
        this.rootName=rootName;
    }
    public String getRootName(){
        return this.rootName;
    }
    /**
     * You can have non visible properties set in Json String like totalPage,numRows .....
     * @param name String
     * @param value Object
     */
    public void addJsonProperties(String name,Object value){
        // Both name and value are required. A repeated name replaces the earlier value, and
        // "success" can be overwritten this way.
        if (GeneralUtils.nullOrEmpty(name)) {
            addPropertyErrors("Add JSON Properties", "Name/Key passed in was null or empty.");
            return;
        }
        if (value == null) {
            addPropertyErrors("Add JSON Properties", "value passed in was null or empty.");
            return;
        }
        this.properties.put(name, value);
    }

    /**
     * Run setJavaClass before this call.
     * Runs all the given properties and returns a JSON string.
     * @return String : JSON string
     */
    public String jsonToString() {
        Map<String,Object> resp = new HashMap<String,Object>();
        // The root entry goes in first, so a property with the same name as rootName replaces the
        // payload.
        resp.put(this.rootName,this.mainClass);
        if (this.properties.size() > 0) {
           resp.putAll(this.properties);
        }
        ObjectMapper mapper = new ObjectMapper();
        if (this.nullValuesAsEmptyStrings) {
            // Applies to every null the mapper writes, including a null payload.
            mapper.getSerializerProvider().setNullValueSerializer(new NullJSONSerializer());            
        }
        SimpleModule s = new SimpleModule();
        s.addSerializer(Dates.class, new DatesJSONSerializer(this.tz));
        s.addSerializer(Times.class, new TimesJSONSerializer(this.tz));
        s.addSerializer(Timestamps.class, new TimestampJSONSerializer(this.tz));
        s.addSerializer(String.class, new StringJSONSerializer());
        mapper.registerModule(s);
        String ret = null;
        if (this.excludeNullValues) {
            mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        }
        ObjectWriter writer = null;
        if (!this.ignorableFieldNames.isEmpty()) {
             // The mix-in is attached to Object.class so it applies to every serialized type. The
             // filter registered as "filter fields" drops each property whose name is in the
             // exclude set.
             mapper.addMixIn(Object.class, ExcludeFilterMixIn.class);
             SimpleBeanPropertyFilter theFilter = SimpleBeanPropertyFilter.serializeAllExcept(new HashSet<String>(this.ignorableFieldNames));
             FilterProvider filters = new SimpleFilterProvider().addFilter("filter fields", theFilter);
             writer= mapper.writer(filters);
        } else {
            writer= mapper.writer();
        }

        try {
            if (this.pretty) {
                ret = writer.withDefaultPrettyPrinter().writeValueAsString(resp);
            } else {
                ret = writer.writeValueAsString(resp);
            }
        } catch (JsonProcessingException e) {
            // Stores the Jackson message and sets success to false, then returns the error form
            // instead of the payload.
            setErrorMsg(e.toString());
            return this.jsonToErrorString();
        }

        return ret;
    }
    public void setErrorMsg(String errorMessage){
        if (GeneralUtils.nullOrEmpty(errorMessage)) {
            // An empty message goes straight into errors and leaves success unchanged.
            this.errors.put("Set Error Message", "passed in null message value.");
            return;
        }
        this.properties.put("success",false);
        this.errorMessage=errorMessage;
    }
    public String getErrorMsg(){
        return this.errorMessage;
    }
    public void addPropertyErrors(String propertyName,String propertyError){
        if (GeneralUtils.nullOrEmpty(propertyName)) {
            // Recurses with fixed non-empty arguments, so the recursion stops after one call.
            // Errors added here do not change success.
            addPropertyErrors("Add JSON Properties", "Name/Key passed in was null or empty.");
            return;
        }
        if (propertyError == null) {
            addPropertyErrors("Add JSON Properties", "value passed in was null or empty.");
            return;
        }
        this.errors.put(propertyName, propertyError);
    }
    public String jsonToErrorString() {
        // success is forced to false even when errors and errorMessage are both empty; the payload
        // is never included.
        this.properties.put("success", false);
        Map<String,Object> resp = new HashMap<String,Object>();
        // Always true, because the constructor puts success.
        if (this.properties.size() > 0) {
           resp.putAll(this.properties);
        }
        if (this.errors.size() > 0) {
            // "errors" and "errorMsg" are put after the properties, so they replace properties of
            // the same name.
            resp.put("errors",this.errors);
        }
        if (!GeneralUtils.nullOrEmpty(this.errorMessage)) {
            resp.put("errorMsg",this.errorMessage);
        }
        ObjectMapper mapper = new ObjectMapper();
        SimpleModule s = new SimpleModule();
        // No String serializer, exclude filter or null-as-empty serializer is registered here,
        // unlike in jsonToString.
        s.addSerializer(Dates.class, new DatesJSONSerializer(this.tz));
        s.addSerializer(Times.class, new TimesJSONSerializer(this.tz));
        s.addSerializer(Timestamps.class, new TimestampJSONSerializer(this.tz));
        mapper.registerModule(s);
        String ret = null;
        if (this.excludeNullValues) {
            mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        }
        ObjectWriter writer =   mapper.writer();
        try {
             if (this.pretty) {
                ret = writer.withDefaultPrettyPrinter().writeValueAsString(resp);
            } else {
                ret = writer.writeValueAsString(resp);
            }
        } catch (JsonProcessingException ex) {
            // Failure is only logged, and the method then returns null.
            Logger.getLogger(JSONWebiHelper.class.getName()).log(Level.SEVERE, null, ex);
        }
        return ret;
    }
    /**
     * Writes obj alone, with no root wrapper and no properties, using the zone, pretty and
     * excludeNullValues settings. Exclusions and nullValuesAsEmptyStrings are not applied, and a
     * failure is logged and returns null.
     */
    public String toPlainJSON(Object obj){
         ObjectMapper mapper = new ObjectMapper();
           SimpleModule s = new SimpleModule();
           s.addSerializer(Dates.class, new DatesJSONSerializer(this.tz));
           s.addSerializer(Times.class, new TimesJSONSerializer(this.tz));
           s.addSerializer(Timestamps.class, new TimestampJSONSerializer(this.tz));
           mapper.registerModule(s);
           String ret = null;
           if (this.excludeNullValues) {
              mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
           }
           ObjectWriter writer =   mapper.writer();
           try {
              if (this.pretty) {
                ret = writer.withDefaultPrettyPrinter().writeValueAsString(obj);
              } else {
                ret = writer.writeValueAsString(obj);
              }
           } catch (JsonProcessingException ex) {
                Logger.getLogger(JSONWebiHelper.class.getName()).log(Level.SEVERE, null, ex);
           }

           return ret;
    }

    /***** SETTERS & GETTERS *****/
    public boolean isExcludeNullValues() {
        return excludeNullValues;
    }

    public void setExcludeNullValues(boolean excludeNullValues) {
        this.excludeNullValues = excludeNullValues;
    }

    public boolean isNullValuesAsEmptyStrings() {
        return nullValuesAsEmptyStrings;
    }

    public void setNullValuesAsEmptyStrings(boolean nullValuesAsEmptyStrings) {
        this.nullValuesAsEmptyStrings = nullValuesAsEmptyStrings;
    }

}
