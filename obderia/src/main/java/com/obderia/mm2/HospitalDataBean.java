/*
 * Bean holding four string identifiers, each empty by default, plus four shared Integer codes from
 * 0 to 3.
 */
package com.obderia.mm2;

import java.io.Serializable;

public class HospitalDataBean
    implements Serializable
{
    /**
     * Created once through Integer.valueOf, so every caller gets the same Integer objects.
     */
    public static final Integer HOSPITAL_PATIENT_RECORD = Integer.valueOf(0);
    public static final Integer HOSPITAL_STUDY_RECORD = Integer.valueOf(1);
    public static final Integer MM_PROVIDER_RECORD = Integer.valueOf(2);
    public static final Integer HOPITAL_OTHER_TAG = Integer.valueOf(3);

    private static final long serialVersionUID = -3965360210616205242L;
    
    /**
     * Each field starts as "" rather than null, so getters return a non-null value until a setter
     * stores null.
     */
    private String patientID = "";
    private String accessionNum = "";
    private String providerID = "";
    private String otherTag = "";
    
    public HospitalDataBean()
    {
        super();
    }
    
    public void setPatientID(String id)
    {
        patientID = id;
    }
    
    public String getPatientID()
    {
        return patientID;
    }
    
    public void setAccessionNum(String acc)
    {
        accessionNum = acc;
    }
    
    public String getAccessionNum()
    {
        return accessionNum;
    }
    
    public void setProviderID(String id)
    {
        providerID = id;
    }
    
    public String getProviderID()
    {
        return providerID;
    }

    public void setOtherTag(String id)
    {
        otherTag = id;
    }

    public String getOtherTag()
    {
        return otherTag;
    }
}
