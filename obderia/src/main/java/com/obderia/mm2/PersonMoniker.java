/*
 * Holds a person's name in five fixed slots, last, first, middle, prefix and suffix at indexes 0
 * to 4, and converts it to and from a caret-separated DICOM string and a display string. Each
 * setter passes its text through normalizeText, and the getters and formatters assume at least
 * five entries.
 */
package com.obderia.mm2;

import java.io.Serializable;

/** Stores a persons name.

 <p>
 */
public class PersonMoniker implements Serializable
{

    static final long serialVersionUID = 1436434892889904084L;

    //store the person name info
    private String[] personName;

    /**
     * Starts with five empty strings so the getters and formatters work before any setter is
     * called.
     */
    public PersonMoniker()
    {
        // doesn't store anything
        personName = new String[5];
        for (int x = 0; x < personName.length; x++)
        {
            personName[x] = "";
        }
    }

    /**
     * Cleans the caller's array in place, turning nulls into "" and normalizing the other entries,
     * then keeps that same array; an array shorter than five makes the indexed getters throw.
     */
    public void setPersonName(String[] name)
    {
        for (int x = 0; x < name.length; x++)
        {
            if (name[x] == null)
            {
                name[x] = "";
            } else
            {
                name[x] = normalizeText(name[x]);
            }
        }
        personName = name;
    }

    public String[] getPersonName()
    {
        return personName;
    }



    /**
     * Like the other single-part setters, this throws NullPointerException on a null name, inside
     * normalizeText.
     */
    public void setPersonLastName(String name)
    {
        personName[0]=normalizeText(name);
    }

    public String getPersonLastName()
    {
        return personName[0];
    }


    public void setPersonFirstName(String name)
    {
        personName[1]=normalizeText(name);
    }

    public String getPersonFirstName()
    {
        return personName[1];
    }


    public void setPersonMiddleName(String name)
    {
        personName[2]=normalizeText(name);
    }

    public String getPersonMiddleName()
    {
        return personName[2];
    }

    public void setPersonPrefix(String name)
    {
        personName[3]=normalizeText(name);
    }

    public String getPersonPrefix()
    {
        return personName[3];
    }

    public void setPersonSuffix(String name)
    {
        personName[4]=normalizeText(name);
    }

    public String getPersonSuffix()
    {
        return personName[4];
    }


    /** Returns the persons name in the DICOM format.
     *
     * Last^First^Middle^Prefix^Sufffix

     * @return String
     */
    public String getPersonNameDicomFormat()
    {
        // Always yields five fields joined by four carets, with empty parts kept; for example,
        // last name Smith and first name John give "Smith^John^^^".
        StringBuffer buf = new StringBuffer();
        //* check if null
        for (int c = 0; c < personName.length; c++)
        {
            if (personName[c] == null)
            {
                personName[c] = "";
            }
        }
        buf.append(personName[0]);
        buf.append("^");
        buf.append(personName[1]);
        buf.append("^");
        buf.append(personName[2]);
        buf.append("^");
        buf.append(personName[3]);
        buf.append("^");
        buf.append(personName[4]);
        return buf.toString();
    }

    /** Gets the person name for display in patient details

     * @return String
     */
    public String getDisplayFormattedName()
    {
        // Skips empty parts and adds a separator only before a part that is present, so Smith,
        // John, A gives "Smith, John A", while a missing last name gives ", John"; entries must
        // not be null.
        StringBuffer buf = new StringBuffer();
        if (personName[0].length() > 0)
        {
            buf.append(personName[0]);
        }
        if (personName[1].length() > 0)
        {
            buf.append(", ");
            buf.append(personName[1]);
        }
        if (personName[2].length() > 0)
        {
            buf.append(" ");
            buf.append(personName[2]);
        }
        if (personName[3].length() > 0)
        {
            buf.append(" ");
            buf.append(personName[3]);
        }
        if (personName[4].length() > 0)
        {
            buf.append(" ");
            buf.append(personName[4]);
        }
        return buf.toString();
    }

    /** Set the persons name in the DICOM format.
     *
     * Last^First^Middle^Prefix^Sufffix
     */
    public void setPersonNameDicomFormat(String name)
    {
        //reset
        personName = new String[5];
        // Clears all five slots first, so a shorter input does not leave parts from an earlier
        // name.
        for (int x = 0; x < personName.length; x++)
        {
            personName[x] = "";
        }
        // A null name throws here, and a blank name leaves all five parts empty.
        if (name.trim().length() == 0)
        {
            return; //return empty name
        }
        // split drops trailing empty pieces, so "Smith^John^^" gives two pieces, and "^" alone
        // gives none, which the next check handles by returning.
        String[] namePieces = name.split("\\^");
        if (namePieces==null || namePieces.length==0)
        {
          return;
        }
        int len=namePieces.length;
        // Pieces past the fifth are ignored.
        if (len>5)
        {
          len=5;
        }
        
        //fill the array
        for (int z=0;z<len;z++)
        {
          if (namePieces[z]==null)
          {
            namePieces[z]="";
          }
          personName[z] = normalizeText(namePieces[z]);

        }
    }

    /**
     * Removes every period, comma and apostrophe, then trims, so " O'Neil Jr. " becomes "ONeil
     * Jr".
     */
    private String normalizeText(String val)
    {
        // get rid of the .,'
        val = val.replaceAll("\\.", "");
        val = val.replaceAll(",", "");
        val = val.replaceAll("'", "");
        val = val.trim();
        return val;
    }
}
