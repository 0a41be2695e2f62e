package com.obderia.mm2;

import com.brirotro.client.AbstractObjectRequest;

import java.util.Hashtable;

/**
 * Identifying header values start empty and extraInfo starts as an empty table; the image bytes
 * stay null until set.
 */
public class StoreDicomV2Request extends AbstractObjectRequest
{
  static final long serialVersionUID = 8006151073542166277L;

  //this is a study request so the values come from the dicom header
  //AccessionNumber Tag
  private String accessionNumber;

  // Study ID tag
  private String studyID;

  //Patient ID tag
  private String patientID;

  //Patient Name tag
  private PersonMoniker patientName;

  //Patient dob
  private String patientDOB;
  
  //extra info
  private Hashtable extraInfo;
  
  //a list of additional data values
  public static final int STUDYUID=0;      //this is the study uid
  /**
   * Keys for addExtraInfo, which autoboxes them to Integer keys in extraInfo.
   */
  public static final int SERIESUID=1;     //this is the series uid
  public static final int SOPINSTANCE=2;   //this is the sop instance tag
  public static final int INSTANCENUMBER=3;   //this is the instance tag
  public static final int STUDYDATE=4;	//study date
  
  
  //store the image data
  private byte[] dicomImageData=null;
  
  
  public StoreDicomV2Request()
  {
    super();
    accessionNumber="";
    studyID="";
    patientID="";
    patientName = new PersonMoniker();
    patientDOB="";
    extraInfo = new Hashtable();
  }
  
  
  public void setAccessionNumber(String acc)
  {
    accessionNumber = acc;
  }
  
  public String getAccessionNumber()
  {
    return accessionNumber;
  }
  
  public void setStudyID(String id)
  {
    studyID = id;
  }
  
  public String getStudyID()
  {
    return studyID;
  }
  
  public void setPatientID(String id)
  {
    patientID = id;
  }
  
  public String getPatientID()
  {
    return patientID;
  }

  public void setPatientName(PersonMoniker name)
  {
    patientName = name;
  }
  
  public PersonMoniker getPatientName()
  {
    return patientName;
  }
  
  public void setPatientDOB(String dob)
  {
    patientDOB=dob;
  }
  
  public String getPatientDOB()
  {
    return patientDOB;
  }
  
  public byte[] getDicomImageData()
  {
	 return dicomImageData;
  }
  
  public void setDicomImageData(byte[] data)
  {
    dicomImageData=data;
  }
  
  /**
   * Hashtable rejects a null value, so one throws NullPointerException.
   */
  public void addExtraInfo(int key, Object value)
  {
	  extraInfo.put(key, value);
  }
  
  public void removeExtraInfo(int key)
  {
	  extraInfo.remove(key);
  }
  
  /**
   * Removes every extra info entry; the identifying fields and image are kept.
   */
  public void cleartExtraInfo()
  {
	  extraInfo.clear();
  }
  
  public Hashtable getExtraInfo()
  {
	  return extraInfo;
  }
  
}
