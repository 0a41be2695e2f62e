/*
 * Holds one flat, mutable record made of string fields grouped by name prefix (facility, patient,
 * home address, two parallel insurance blocks ending in P and S, responsible party, referrer,
 * exam, technician, provider, rad group), plus two Boolean flags, one Integer count and a
 * free-form map. The no-argument constructor gives each field a non-null starting value, so a new
 * instance reads back as empty strings, false and zero until setters overwrite them. Callers fill
 * the record through set methods and read it through get methods, and no accessor validates,
 * trims, parses or converts, so whatever is stored, null included, comes back unchanged. Several
 * public accessor names differ from the fields they touch, so a rename must follow each accessor
 * body rather than its name. The record has no synchronization, so an instance shared between
 * threads needs coordination outside this class.
 */
package com.obderia.mm2;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Implementing Serializable with no custom writeObject or readObject means default Java
 * serialization writes every non-static, non-transient field, extraInfo and its entries included.
 * If any key or value in that map is not serializable, writing the object fails with
 * NotSerializableException.
 */
public class RIGV8MetaData implements Serializable
{
    /**
     * The fixed serialVersionUID lets streams written before a field was added still deserialize.
     * Java serialization does not run this class's constructor when reading, so a field missing
     * from an older stream comes back as null rather than the empty string the constructor would
     * set. Changing an existing field's type makes older streams fail to load.
     */
    private static final long serialVersionUID = -7887603319363560134L;
    /**
     * Raw HashMap, so any key and value types go in unchecked. The null initializer runs first and
     * the constructor then replaces it, so the field is non-null after construction. No setter
     * exists, and callers change the map only through the reference that getExtraInfo hands out.
     */
    private HashMap extraInfo = null;
    /**
     * Facility group. The fields name, addr1, addr2, city, state, postalCode, phone, fax and email
     * have generic names, but only the setFacility and getFacility methods read or write them.
     * Renaming a field here means updating only that one accessor pair.
     */
    private String pkFacility;
    private String name;
    private String addr1;
    private String addr2;
    private String city;
    private String state;
    private String postalCode;
    private String phone;
    private String fax;
    private String email;
    private String facilityNPI;
    private String placeOfServiceCode;
    /**
     * Patient group. Its accessors use the Patient prefix, except for pkPatient, whose accessors
     * keep the field's own name.
     */
    private String pkPatient;
    private String roomNum;
    private String lastName;
    private String firstName;
    private String middleName;
    private String suffix;
    private String dob;
    private String genderCode;
    private String sSNum;
    private String pointOfCare;
    private String maritalStatus;
    /**
     * Home address block. The accessors spell these as Addr, City, State, PostalCode and Phone
     * with capitals, while the fields keep a lowercase word after homePT. Text searches for one
     * spelling will miss the other.
     */
    private String homePTaddr1;
    private String homePTaddr2;
    private String homePTcity;
    private String homePTstate;
    private String homePTpostalCode;
    private String homePTphone;
    /**
     * P block of 28 fields, matched name for name by the S block that follows. Adding a field to
     * one block without its counterpart, constructor default and accessor pair leaves the two
     * blocks out of step for any caller that treats them alike.
     */
    private String pkInsurancePlanP;
    private String memberIdP;
    private String patientrelationship2insuredP;
    private String groupNumberP;
    private String planNameP;
    private String effectiveStartDateP;
    private String effectiveEndDateP;
    private String nonPatientSubscriberLastNameP;
    private String nonPatientSubscriberFirstNameP;
    private String nonPatientSubscriberMiddleNameP;
    private String nonPatientSubscriberSuffixP;
    private String nonPatientSubscriberGenderP;
    private String nonPatientSubscriberDOBP;
    private String nonPatientSubscriberSSnumP;
    private String nonPatientSubscriberAddr1P;
    private String nonPatientSubscriberAddr2P;
    private String nonPatientSubscriberCityP;
    private String nonPatientSubscriberStateP;
    private String nonPatientSubscriberZipP;
    private String payerPKP;
    private String payerNameP;
    private String payerTypeP;
    private String payerAddr1P;
    private String payerAddr2P;
    private String payerCityP;
    private String payerStateP;
    private String payerZipP;
    private String payerPhoneP;
    /**
     * S block, the field-for-field mirror of the P block above, with the same 28 entries in the
     * same order.
     */
    private String pkInsurancePlanS;
    private String memberIdS;
    private String patientrelationship2insuredS;
    private String groupNumberS;
    private String planNameS;
    private String effectiveStartDateS;
    private String effectiveEndDateS;
    private String nonPatientSubscriberLastNameS;
    private String nonPatientSubscriberFirstNameS;
    private String nonPatientSubscriberMiddleNameS;
    private String nonPatientSubscriberSuffixS;
    private String nonPatientSubscriberGenderS;
    private String nonPatientSubscriberDOBS;
    private String nonPatientSubscriberSSnumS;
    private String nonPatientSubscriberAddr1S;
    private String nonPatientSubscriberAddr2S;
    private String nonPatientSubscriberCityS;
    private String nonPatientSubscriberStateS;
    private String nonPatientSubscriberZipS;
    private String payerPKS;
    private String payerNameS;
    private String payerTypeS;
    private String payerAddr1S;
    private String payerAddr2S;
    private String payerCityS;
    private String payerStateS;
    private String payerZipS;
    private String payerPhoneS;
    /**
     * Responsible-party fields. The accessors use the RP prefix instead of resp, so getRPLastName
     * reads respLastName, and so on through respEmail.
     */
    private String respLastName;
    private String respFirstName;
    private String respMiddleName;
    private String respAddr1;
    private String respAddr2;
    private String respCity;
    private String respState;
    private String respPostal;
    private String respRelationship;
    private String respPhone;
    private String respFax;
    private String respEmail;
    /**
     * Referrer fields. Each is a free-form string with a setReferX and getReferX pair, and
     * referNPI is stored as text with no digit or length check.
     */
    private String referLastName;
    private String referFirstName;
    private String referMiddleName;
    private String referSuffix;
    private String referNPI;
    private String referPhone;
    private String referEmail;
    private String referFax;
    private String referDegree;
    /**
     * Technician name fields. Their accessors sit after the exam accessors, not beside these
     * declarations.
     */
    private String techLastName;
    private String techFirstName;
    /**
     * Exam-related strings. Dates, times and timestamps are kept as plain text and never parsed
     * here, so their format is whatever the caller supplies.
     */
    private String reasonOrdered;
    private String scheduleServiceDate;
    private String scheduleServiceTime;
    private String servicePriority;
    private String procedureType;
    private String orderPersonName;
    private String orderCompleteTS;
    private String resultsPhonedToNumber;
    private String examComments;
    private String techComments;
    private String orderTakenBy;
    private String pkExam;
    private String accessionNum;
    /**
     * The accessors for studyDueTS are named setExamResultsDueTS and getExamResultsDueTS, not
     * after the field.
     */
    private String studyDueTS;
    private String bodyPart;
    /**
     * Boxed Boolean rather than boolean, so setIsXray(null) is accepted. Any caller that unboxes
     * it, such as if (getIsXray()), then throws NullPointerException.
     */
    private Boolean isXray;
    /**
     * Provider fields. providerNPINumber and providerNPINumberIDTF are separate, independent
     * strings, and setting one never changes the other.
     */
    private String pkProvider;
    private String providerName;
    private String providerAddr1;
    private String providerAddr2;
    private String providerCity;
    private String providerState;
    private String providerPostalCode;
    private String providerPhone;
    private String providerFax;
    private String providerContact;
    private String providerContactEmail;
    private String providerPrefix;
    private String providerTZ;
    private String providerNPINumber;
    private String providerNPINumberIDTF;
    /**
     * radGroupAlias and radGroupName are stored separately, and nothing keeps them consistent with
     * each other.
     */
    private String radGroupAlias;
    private String radGroupName;
    /**
     * Reached only through setRadReleaseToTime and getRadReleaseToTime, whose names do not mention
     * the field.
     */
    private String releaseToRads;
    /**
     * Boxed Integer with no range rule. Negative values and null are both stored as given.
     */
    private Integer imageCount;
    /**
     * Boxed like isXray. The constructor sets it to false, but a null passed to the setter is kept
     * and will throw NullPointerException when unboxed.
     */
    private Boolean isA08;
    /**
     * Free-form string. The class enforces no set of allowed values, and the constructor default
     * is the empty string.
     */
    private String newOrResend;

    /**
     * Assigns each field a non-null default so that getters on a new instance can be concatenated
     * or compared without null checks. For example, new
     * RIGV8MetaData().getPatientLastName().length() returns 0, but after setPatientLastName(null)
     * the same call throws NullPointerException. Any new field also needs a line here, or it stays
     * null. Deserialization skips this constructor.
     */
    public RIGV8MetaData()
    {
        // Each instance gets its own empty map, so entries added to one record never appear in
        // another.
        extraInfo = new HashMap();
        // The assignment order roughly follows the declarations but departs from it in places.
        // That does no harm, because each line sets one field independently of the others.
        pkFacility = "";
        name = "";
        addr1 = "";
        addr2 = "";
        city = "";
        state = "";
        postalCode = "";
        phone = "";
        fax = "";
        email = "";
        facilityNPI = "";
        placeOfServiceCode = "";
        pkPatient = "";
        roomNum = "";
        lastName = "";
        firstName = "";
        middleName = "";
        suffix = "";
        dob = "";
        genderCode = "";
        sSNum = "";
        pointOfCare = "";
        maritalStatus = "";
        homePTaddr1 = "";
        homePTaddr2 = "";
        homePTcity = "";
        homePTstate = "";
        homePTpostalCode = "";
        homePTphone = "";
        // P-block defaults. The S block gets the same empty defaults just below, so the two blocks
        // start out identical.
        pkInsurancePlanP = "";
        memberIdP = "";
        patientrelationship2insuredP = "";
        groupNumberP = "";
        planNameP = "";
        effectiveStartDateP = "";
        effectiveEndDateP = "";
        nonPatientSubscriberLastNameP = "";
        nonPatientSubscriberFirstNameP = "";
        nonPatientSubscriberMiddleNameP = "";
        nonPatientSubscriberSuffixP = "";
        nonPatientSubscriberGenderP = "";
        nonPatientSubscriberDOBP = "";
        nonPatientSubscriberSSnumP = "";
        nonPatientSubscriberAddr1P = "";
        nonPatientSubscriberAddr2P = "";
        nonPatientSubscriberCityP = "";
        nonPatientSubscriberStateP = "";
        nonPatientSubscriberZipP = "";
        payerPKP = "";
        payerNameP = "";
        payerTypeP = "";
        payerAddr1P = "";
        payerAddr2P = "";
        payerCityP = "";
        payerStateP = "";
        payerZipP = "";
        payerPhoneP = "";
        pkInsurancePlanS = "";
        memberIdS = "";
        patientrelationship2insuredS = "";
        groupNumberS = "";
        planNameS = "";
        effectiveStartDateS = "";
        effectiveEndDateS = "";
        nonPatientSubscriberLastNameS = "";
        nonPatientSubscriberFirstNameS = "";
        nonPatientSubscriberMiddleNameS = "";
        nonPatientSubscriberSuffixS = "";
        nonPatientSubscriberGenderS = "";
        nonPatientSubscriberDOBS = "";
        nonPatientSubscriberSSnumS = "";
        nonPatientSubscriberAddr1S = "";
        nonPatientSubscriberAddr2S = "";
        nonPatientSubscriberCityS = "";
        nonPatientSubscriberStateS = "";
        nonPatientSubscriberZipS = "";
        payerPKS = "";
        payerNameS = "";
        payerTypeS = "";
        payerAddr1S = "";
        payerAddr2S = "";
        payerCityS = "";
        payerStateS = "";
        payerZipS = "";
        payerPhoneS = "";
        respLastName = "";
        respFirstName = "";
        respMiddleName = "";
        respAddr1 = "";
        respAddr2 = "";
        respCity = "";
        respState = "";
        respPostal = "";
        respRelationship = "";
        respPhone = "";
        respFax = "";
        respEmail = "";
        referLastName = "";
        referFirstName = "";
        referMiddleName = "";
        referSuffix = "";
        referNPI = "";
        referPhone = "";
        referEmail = "";
        referFax = "";
        referDegree = "";
        techLastName = "";
        techFirstName = "";
        reasonOrdered = "";
        scheduleServiceDate = "";
        scheduleServiceTime = "";
        servicePriority = "";
        procedureType = "";
        orderPersonName = "";
        // studyDueTS and bodyPart are set here, ahead of resultsPhonedToNumber, unlike the
        // declaration order. No assignment depends on another, so the order has no effect.
        orderCompleteTS = "";
        studyDueTS = "";
        bodyPart = "";
        resultsPhonedToNumber = "";
        examComments = "";
        techComments = "";
        orderTakenBy = "";
        pkExam = "";
        accessionNum = "";
        // new Boolean(false) always creates a distinct object. Compare it by value, with
        // equals(Boolean.FALSE) or by unboxing, because == against Boolean.FALSE evaluates to
        // false here.
        isXray = new Boolean(false);
        // providerPrefix is set before pkProvider, out of declaration order, which has no effect
        // since each assignment stands alone.
        providerPrefix = "";
        pkProvider = "";
        providerName = "";
        providerAddr1 = "";
        providerAddr2 = "";
        providerCity = "";
        providerState = "";
        providerPostalCode = "";
        providerPhone = "";
        providerFax = "";
        providerContact = "";
        providerContactEmail = "";
        providerTZ = "";
        providerNPINumber = "";
        providerNPINumberIDTF = "";
        radGroupAlias = "";
        radGroupName = "";
        releaseToRads = "";
        // new Integer(0) is also a fresh object, so == against Integer.valueOf(0) is false while
        // equals or intValue() gives the expected match.
        imageCount = new Integer(0);
        isA08 = new Boolean(false);
        newOrResend = "";
    }

    /**
     * Returns the live map itself, not a copy, so put and remove calls made through the result
     * change this record and its serialized form. Because the map is raw, a reader must cast
     * values: after put("k", Integer.valueOf(1)), the cast (String) get("k") throws
     * ClassCastException.
     */
    public HashMap getExtraInfo()
    {
        return extraInfo;
    }

    /**
     * Stores the key as text with no format or null check, and getPkFacility returns exactly what
     * was last stored here.
     */
    public void setPkFacility(String pkFacility)
    {
        this.pkFacility = pkFacility;
    }

    public String getPkFacility()
    {
        return pkFacility;
    }

    /**
     * Writes the field called name, which no other accessor touches.
     */
    public void setFacilityName(String name)
    {
        this.name = name;
    }

    public String getFacilityName()
    {
        return name;
    }

    /**
     * The generic addr1 field belongs to the facility. The patient, responsible-party, subscriber,
     * payer and provider addresses each have their own fields.
     */
    public void setFacilityAddr1(String addr1)
    {
        this.addr1 = addr1;
    }

    public String getFacilityAddr1()
    {
        return addr1;
    }

    public void setFacilityAddr2(String addr2)
    {
        this.addr2 = addr2;
    }

    public String getFacilityAddr2()
    {
        return addr2;
    }

    public void setFacilityCity(String city)
    {
        this.city = city;
    }

    public String getFacilityCity()
    {
        return city;
    }

    public void setFacilityState(String state)
    {
        this.state = state;
    }

    public String getFacilityState()
    {
        return state;
    }

    public void setFacilityPostalCode(String postalCode)
    {
        this.postalCode = postalCode;
    }

    public String getFacilityPostalCode()
    {
        return postalCode;
    }

    public void setFacilityPhone(String phone)
    {
        this.phone = phone;
    }

    public String getFacilityPhone()
    {
        return phone;
    }

    public void setFacilityFax(String fax)
    {
        this.fax = fax;
    }

    public String getFacilityFax()
    {
        return fax;
    }

    public void setFacilityEmail(String email)
    {
        this.email = email;
    }

    public String getFacilityEmail()
    {
        return email;
    }

    /**
     * Stored verbatim, so a blank, padded or non-numeric value passes through unchanged.
     */
    public void setFacilityNPI(String facilityNPI)
    {
        this.facilityNPI = facilityNPI;
    }

    public String getFacilityNPI()
    {
        return facilityNPI;
    }

    /**
     * Accessor names add the Facility prefix to the field placeOfServiceCode.
     */
    public void setFacilityPlaceOfServiceCode(String placeOfServiceCode)
    {
        this.placeOfServiceCode = placeOfServiceCode;
    }

    public String getFacilityPlaceOfServiceCode()
    {
        return placeOfServiceCode;
    }

    public void setPkPatient(String pkPatient)
    {
        this.pkPatient = pkPatient;
    }

    public String getPkPatient()
    {
        return pkPatient;
    }

    /**
     * Writes roomNum. Only the method names carry the Patient prefix.
     */
    public void setPatientRoomNum(String roomNum)
    {
        this.roomNum = roomNum;
    }

    public String getPatientRoomNum()
    {
        return roomNum;
    }

    public void setPatientLastName(String lastName)
    {
        this.lastName = lastName;
    }

    public String getPatientLastName()
    {
        return lastName;
    }

    public void setPatientFirstName(String firstName)
    {
        this.firstName = firstName;
    }

    public String getPatientFirstName()
    {
        return firstName;
    }

    public void setPatientMiddleName(String middleName)
    {
        this.middleName = middleName;
    }

    public String getPatientMiddleName()
    {
        return middleName;
    }

    public void setPatientSuffix(String suffix)
    {
        this.suffix = suffix;
    }

    public String getPatientSuffix()
    {
        return suffix;
    }

    /**
     * The birth date is kept as a string and never parsed or range-checked. A caller comparing
     * dates must parse the value itself.
     */
    public void setPatientDob(String dob)
    {
        this.dob = dob;
    }

    public String getPatientDob()
    {
        return dob;
    }

    /**
     * Free-text code. No set of allowed values is checked here.
     */
    public void setPatientGenderCode(String genderCode)
    {
        this.genderCode = genderCode;
    }

    public String getPatientGenderCode()
    {
        return genderCode;
    }

    /**
     * The field is spelled sSNum, and its accessors use SSNum. The value is stored exactly as
     * passed in.
     */
    public void setPatientSSNum(String sSNum)
    {
        this.sSNum = sSNum;
    }

    public String getPatientSSNum()
    {
        return sSNum;
    }

    public void setPatientPointOfCare(String pointOfCare)
    {
        this.pointOfCare = pointOfCare;
    }

    public String getPatientPointOfCare()
    {
        return pointOfCare;
    }

    public void setPatientMaritalStatus(String maritalStatus)
    {
        this.maritalStatus = maritalStatus;
    }

    public String getPatientMaritalStatus()
    {
        return maritalStatus;
    }

    /**
     * Home-address setters assign directly, with no fallback to the facility address when a value
     * is empty.
     */
    public void setHomePTAddr1(String homePTaddr1)
    {
        this.homePTaddr1 = homePTaddr1;
    }

    public String getHomePTAddr1()
    {
        return homePTaddr1;
    }

    public void setHomePTAddr2(String homePTaddr2)
    {
        this.homePTaddr2 = homePTaddr2;
    }

    public String getHomePTAddr2()
    {
        return homePTaddr2;
    }

    public void setHomePTCity(String homePTcity)
    {
        this.homePTcity = homePTcity;
    }

    public String getHomePTCity()
    {
        return homePTcity;
    }

    public void setHomePTState(String homePTstate)
    {
        this.homePTstate = homePTstate;
    }

    public String getHomePTState()
    {
        return homePTstate;
    }

    public void setHomePTPostalCode(String homePTpostalCode)
    {
        this.homePTpostalCode = homePTpostalCode;
    }

    public String getHomePTPostalCode()
    {
        return homePTpostalCode;
    }

    public void setHomePTPhone(String homePTphone)
    {
        this.homePTphone = homePTphone;
    }

    public String getHomePTPhone()
    {
        return homePTphone;
    }

    /**
     * The Ins prefix and the shortened PkPlan appear only in the method names. The field is
     * pkInsurancePlanP.
     */
    public void setInsPkPlanP(String pkInsurancePlanP)
    {
        this.pkInsurancePlanP = pkInsurancePlanP;
    }

    public String getInsPkPlanP()
    {
        return pkInsurancePlanP;
    }

    public void setInsMemberIdP(String memberIdP)
    {
        this.memberIdP = memberIdP;
    }

    public String getInsMemberIdP()
    {
        return memberIdP;
    }

    /**
     * The field uses the all-lowercase spelling patientrelationship2insuredP, while the accessors
     * capitalize each word.
     */
    public void setInsPatientRelationship2InsuredP(String patientrelationship2insuredP)
    {
        this.patientrelationship2insuredP = patientrelationship2insuredP;
    }

    public String getInsPatientRelationship2InsuredP()
    {
        return patientrelationship2insuredP;
    }

    public void setInsGroupNumberP(String groupNumberP)
    {
        this.groupNumberP = groupNumberP;
    }

    public String getInsGroupNumberP()
    {
        return groupNumberP;
    }

    public void setInsPlanNameP(String planNameP)
    {
        this.planNameP = planNameP;
    }

    public String getInsPlanNameP()
    {
        return planNameP;
    }

    /**
     * Start and end dates are independent strings. Nothing checks that the start comes before the
     * end or that either one is filled.
     */
    public void setInsEffectiveStartDateP(String effectiveStartDateP)
    {
        this.effectiveStartDateP = effectiveStartDateP;
    }

    public String getInsEffectiveStartDateP()
    {
        return effectiveStartDateP;
    }

    public void setInsEffectiveEndDateP(String effectiveEndDateP)
    {
        this.effectiveEndDateP = effectiveEndDateP;
    }

    public String getInsEffectiveEndDateP()
    {
        return effectiveEndDateP;
    }

    /**
     * The nonPatientSubscriber P fields are set one by one. Filling the last name does not fill or
     * clear any other subscriber field.
     */
    public void setInsNonPatientSubscriberLastNameP(String nonPatientSubscriberLastNameP)
    {
        this.nonPatientSubscriberLastNameP = nonPatientSubscriberLastNameP;
    }

    public String getInsNonPatientSubscriberLastNameP()
    {
        return nonPatientSubscriberLastNameP;
    }

    public void setInsNonPatientSubscriberFirstNameP(String nonPatientSubscriberFirstNameP)
    {
        this.nonPatientSubscriberFirstNameP = nonPatientSubscriberFirstNameP;
    }

    public String getInsNonPatientSubscriberFirstNameP()
    {
        return nonPatientSubscriberFirstNameP;
    }

    public void setInsNonPatientSubscriberMiddleNameP(String nonPatientSubscriberMiddleNameP)
    {
        this.nonPatientSubscriberMiddleNameP = nonPatientSubscriberMiddleNameP;
    }

    public String getInsNonPatientSubscriberMiddleNameP()
    {
        return nonPatientSubscriberMiddleNameP;
    }

    public void setInsNonPatientSubscriberSuffixP(String nonPatientSubscriberSuffixP)
    {
        this.nonPatientSubscriberSuffixP = nonPatientSubscriberSuffixP;
    }

    public String getInsNonPatientSubscriberSuffixP()
    {
        return nonPatientSubscriberSuffixP;
    }

    public void setInsNonPatientSubscriberGenderP(String nonPatientSubscriberGenderP)
    {
        this.nonPatientSubscriberGenderP = nonPatientSubscriberGenderP;
    }

    public String getInsNonPatientSubscriberGenderP()
    {
        return nonPatientSubscriberGenderP;
    }

    public void setInsNonPatientSubscriberDOBP(String nonPatientSubscriberDOBP)
    {
        this.nonPatientSubscriberDOBP = nonPatientSubscriberDOBP;
    }

    public String getInsNonPatientSubscriberDOBP()
    {
        return nonPatientSubscriberDOBP;
    }

    public void setInsNonPatientSubscriberSSnumP(String nonPatientSubscriberSSnumP)
    {
        this.nonPatientSubscriberSSnumP = nonPatientSubscriberSSnumP;
    }

    public String getInsNonPatientSubscriberSSnumP()
    {
        return nonPatientSubscriberSSnumP;
    }

    public void setInsNonPatientSubscriberAddr1P(String nonPatientSubscriberAddr1P)
    {
        this.nonPatientSubscriberAddr1P = nonPatientSubscriberAddr1P;
    }

    public String getInsNonPatientSubscriberAddr1P()
    {
        return nonPatientSubscriberAddr1P;
    }

    public void setInsNonPatientSubscriberAddr2P(String nonPatientSubscriberAddr2P)
    {
        this.nonPatientSubscriberAddr2P = nonPatientSubscriberAddr2P;
    }

    public String getInsNonPatientSubscriberAddr2P()
    {
        return nonPatientSubscriberAddr2P;
    }

    public void setInsNonPatientSubscriberCityP(String nonPatientSubscriberCityP)
    {
        this.nonPatientSubscriberCityP = nonPatientSubscriberCityP;
    }

    public String getInsNonPatientSubscriberCityP()
    {
        return nonPatientSubscriberCityP;
    }

    public void setInsNonPatientSubscriberStateP(String nonPatientSubscriberStateP)
    {
        this.nonPatientSubscriberStateP = nonPatientSubscriberStateP;
    }

    public String getInsNonPatientSubscriberStateP()
    {
        return nonPatientSubscriberStateP;
    }

    public void setInsNonPatientSubscriberZipP(String nonPatientSubscriberZipP)
    {
        this.nonPatientSubscriberZipP = nonPatientSubscriberZipP;
    }

    public String getInsNonPatientSubscriberZipP()
    {
        return nonPatientSubscriberZipP;
    }

    /**
     * payerPKP is the key-like payer field in the P block, and its accessors drop nothing from the
     * field name apart from adding the Ins prefix.
     */
    public void setInsPayerPKP(String payerPKP)
    {
        this.payerPKP = payerPKP;
    }

    public String getInsPayerPKP()
    {
        return payerPKP;
    }

    public void setInsPayerNameP(String payerNameP)
    {
        this.payerNameP = payerNameP;
    }

    public String getInsPayerNameP()
    {
        return payerNameP;
    }

    public void setInsPayerTypeP(String payerTypeP)
    {
        this.payerTypeP = payerTypeP;
    }

    public String getInsPayerTypeP()
    {
        return payerTypeP;
    }

    public void setInsPayerAddr1P(String payerAddr1P)
    {
        this.payerAddr1P = payerAddr1P;
    }

    public String getInsPayerAddr1P()
    {
        return payerAddr1P;
    }

    public void setInsPayerAddr2P(String payerAddr2P)
    {
        this.payerAddr2P = payerAddr2P;
    }

    public String getInsPayerAddr2P()
    {
        return payerAddr2P;
    }

    public void setInsPayerCityP(String payerCityP)
    {
        this.payerCityP = payerCityP;
    }

    public String getInsPayerCityP()
    {
        return payerCityP;
    }

    public void setInsPayerStateP(String payerStateP)
    {
        this.payerStateP = payerStateP;
    }

    public String getInsPayerStateP()
    {
        return payerStateP;
    }

    public void setInsPayerZipP(String payerZipP)
    {
        this.payerZipP = payerZipP;
    }

    public String getInsPayerZipP()
    {
        return payerZipP;
    }

    public void setInsPayerPhoneP(String payerPhoneP)
    {
        this.payerPhoneP = payerPhoneP;
    }

    public String getInsPayerPhoneP()
    {
        return payerPhoneP;
    }

    /**
     * First of the S-block accessors. These follow the P-block methods name for name, with S
     * replacing P.
     */
    public void setInsPkPlanS(String pkInsurancePlanS)
    {
        this.pkInsurancePlanS = pkInsurancePlanS;
    }

    public String getInsPkPlanS()
    {
        return pkInsurancePlanS;
    }

    public void setInsMemberIdS(String memberIdS)
    {
        this.memberIdS = memberIdS;
    }

    public String getInsMemberIdS()
    {
        return memberIdS;
    }

    public void setInsPatientRelationship2InsuredS(String patientrelationship2insuredS)
    {
        this.patientrelationship2insuredS = patientrelationship2insuredS;
    }

    public String getInsPatientRelationship2InsuredS()
    {
        return patientrelationship2insuredS;
    }

    public void setInsGroupNumberS(String groupNumberS)
    {
        this.groupNumberS = groupNumberS;
    }

    public String getInsGroupNumberS()
    {
        return groupNumberS;
    }

    public void setInsPlanNameS(String planNameS)
    {
        this.planNameS = planNameS;
    }

    public String getInsPlanNameS()
    {
        return planNameS;
    }

    public void setInsEffectiveStartDateS(String effectiveStartDateS)
    {
        this.effectiveStartDateS = effectiveStartDateS;
    }

    public String getInsEffectiveStartDateS()
    {
        return effectiveStartDateS;
    }

    public void setInsEffectiveEndDateS(String effectiveEndDateS)
    {
        this.effectiveEndDateS = effectiveEndDateS;
    }

    public String getInsEffectiveEndDateS()
    {
        return effectiveEndDateS;
    }

    /**
     * Subscriber fields in the S block are independent of their P counterparts. Setting one never
     * copies or clears the other.
     */
    public void setInsNonPatientSubscriberLastNameS(String nonPatientSubscriberLastNameS)
    {
        this.nonPatientSubscriberLastNameS = nonPatientSubscriberLastNameS;
    }

    public String getInsNonPatientSubscriberLastNameS()
    {
        return nonPatientSubscriberLastNameS;
    }

    public void setInsNonPatientSubscriberFirstNameS(String nonPatientSubscriberFirstNameS)
    {
        this.nonPatientSubscriberFirstNameS = nonPatientSubscriberFirstNameS;
    }

    public String getInsNonPatientSubscriberFirstNameS()
    {
        return nonPatientSubscriberFirstNameS;
    }

    public void setInsNonPatientSubscriberMiddleNameS(String nonPatientSubscriberMiddleNameS)
    {
        this.nonPatientSubscriberMiddleNameS = nonPatientSubscriberMiddleNameS;
    }

    public String getInsNonPatientSubscriberMiddleNameS()
    {
        return nonPatientSubscriberMiddleNameS;
    }

    public void setInsNonPatientSubscriberSuffixS(String nonPatientSubscriberSuffixS)
    {
        this.nonPatientSubscriberSuffixS = nonPatientSubscriberSuffixS;
    }

    public String getInsNonPatientSubscriberSuffixS()
    {
        return nonPatientSubscriberSuffixS;
    }

    public void setInsNonPatientSubscriberGenderS(String nonPatientSubscriberGenderS)
    {
        this.nonPatientSubscriberGenderS = nonPatientSubscriberGenderS;
    }

    public String getInsNonPatientSubscriberGenderS()
    {
        return nonPatientSubscriberGenderS;
    }

    public void setInsNonPatientSubscriberDOBS(String nonPatientSubscriberDOBS)
    {
        this.nonPatientSubscriberDOBS = nonPatientSubscriberDOBS;
    }

    public String getInsNonPatientSubscriberDOBS()
    {
        return nonPatientSubscriberDOBS;
    }

    public void setInsNonPatientSubscriberSSnumS(String nonPatientSubscriberSSnumS)
    {
        this.nonPatientSubscriberSSnumS = nonPatientSubscriberSSnumS;
    }

    public String getInsNonPatientSubscriberSSnumS()
    {
        return nonPatientSubscriberSSnumS;
    }

    public void setInsNonPatientSubscriberAddr1S(String nonPatientSubscriberAddr1S)
    {
        this.nonPatientSubscriberAddr1S = nonPatientSubscriberAddr1S;
    }

    public String getInsNonPatientSubscriberAddr1S()
    {
        return nonPatientSubscriberAddr1S;
    }

    public void setInsNonPatientSubscriberAddr2S(String nonPatientSubscriberAddr2S)
    {
        this.nonPatientSubscriberAddr2S = nonPatientSubscriberAddr2S;
    }

    public String getInsNonPatientSubscriberAddr2S()
    {
        return nonPatientSubscriberAddr2S;
    }

    public void setInsNonPatientSubscriberCityS(String nonPatientSubscriberCityS)
    {
        this.nonPatientSubscriberCityS = nonPatientSubscriberCityS;
    }

    public String getInsNonPatientSubscriberCityS()
    {
        return nonPatientSubscriberCityS;
    }

    public void setInsNonPatientSubscriberStateS(String nonPatientSubscriberStateS)
    {
        this.nonPatientSubscriberStateS = nonPatientSubscriberStateS;
    }

    public String getInsNonPatientSubscriberStateS()
    {
        return nonPatientSubscriberStateS;
    }

    public void setInsNonPatientSubscriberZipS(String nonPatientSubscriberZipS)
    {
        this.nonPatientSubscriberZipS = nonPatientSubscriberZipS;
    }

    public String getInsNonPatientSubscriberZipS()
    {
        return nonPatientSubscriberZipS;
    }

    /**
     * The S-block payer accessors mirror the P-block payer accessors, with the same Ins prefix and
     * no cross-block copying.
     */
    public void setInsPayerPKS(String payerPKS)
    {
        this.payerPKS = payerPKS;
    }

    public String getInsPayerPKS()
    {
        return payerPKS;
    }

    public void setInsPayerNameS(String payerNameS)
    {
        this.payerNameS = payerNameS;
    }

    public String getInsPayerNameS()
    {
        return payerNameS;
    }

    public void setInsPayerTypeS(String payerTypeS)
    {
        this.payerTypeS = payerTypeS;
    }

    public String getInsPayerTypeS()
    {
        return payerTypeS;
    }

    public void setInsPayerAddr1S(String payerAddr1S)
    {
        this.payerAddr1S = payerAddr1S;
    }

    public String getInsPayerAddr1S()
    {
        return payerAddr1S;
    }

    public void setInsPayerAddr2S(String payerAddr2S)
    {
        this.payerAddr2S = payerAddr2S;
    }

    public String getInsPayerAddr2S()
    {
        return payerAddr2S;
    }

    public void setInsPayerCityS(String payerCityS)
    {
        this.payerCityS = payerCityS;
    }

    public String getInsPayerCityS()
    {
        return payerCityS;
    }

    public void setInsPayerStateS(String payerStateS)
    {
        this.payerStateS = payerStateS;
    }

    public String getInsPayerStateS()
    {
        return payerStateS;
    }

    public void setInsPayerZipS(String payerZipS)
    {
        this.payerZipS = payerZipS;
    }

    public String getInsPayerZipS()
    {
        return payerZipS;
    }

    public void setInsPayerPhoneS(String payerPhoneS)
    {
        this.payerPhoneS = payerPhoneS;
    }

    public String getInsPayerPhoneS()
    {
        return payerPhoneS;
    }

    /**
     * The RP prefix maps to fields starting with resp. Here it writes respLastName.
     */
    public void setRPLastName(String respLastName)
    {
        this.respLastName = respLastName;
    }

    public String getRPLastName()
    {
        return respLastName;
    }

    public void setRPFirstName(String respFirstName)
    {
        this.respFirstName = respFirstName;
    }

    public String getRPFirstName()
    {
        return respFirstName;
    }

    public void setRPMiddleName(String respMiddleName)
    {
        this.respMiddleName = respMiddleName;
    }

    public String getRPMiddleName()
    {
        return respMiddleName;
    }

    public void setRPAddr1(String respAddr1)
    {
        this.respAddr1 = respAddr1;
    }

    public String getRPAddr1()
    {
        return respAddr1;
    }

    public void setRPAddr2(String respAddr2)
    {
        this.respAddr2 = respAddr2;
    }

    public String getRPAddr2()
    {
        return respAddr2;
    }

    public void setRPCity(String respCity)
    {
        this.respCity = respCity;
    }

    public String getRPCity()
    {
        return respCity;
    }

    public void setRPState(String respState)
    {
        this.respState = respState;
    }

    public String getRPState()
    {
        return respState;
    }

    /**
     * Writes respPostal. Other groups use PostalCode or Zip for the same kind of field, so match
     * names carefully when mapping between groups.
     */
    public void setRPPostal(String respPostal)
    {
        this.respPostal = respPostal;
    }

    public String getRPPostal()
    {
        return respPostal;
    }

    public void setRPPhone(String respPhone)
    {
        this.respPhone = respPhone;
    }

    public String getRPPhone()
    {
        return respPhone;
    }

    public void setRPFax(String respFax)
    {
        this.respFax = respFax;
    }

    public String getRPFax()
    {
        return respFax;
    }

    public void setRPEmail(String respEmail)
    {
        this.respEmail = respEmail;
    }

    public String getRPEmail()
    {
        return respEmail;
    }

    /**
     * respRelationship is declared before respPhone but its accessors come last in this group. The
     * order does not matter to behavior.
     */
    public void setRPRelationship(String respRelationship)
    {
        this.respRelationship = respRelationship;
    }

    public String getRPRelationship()
    {
        return respRelationship;
    }

    /**
     * Referrer accessors keep the Refer prefix exactly as in the field names.
     */
    public void setReferLastName(String referLastName)
    {
        this.referLastName = referLastName;
    }

    public String getReferLastName()
    {
        return referLastName;
    }

    public void setReferFirstName(String referFirstName)
    {
        this.referFirstName = referFirstName;
    }

    public String getReferFirstName()
    {
        return referFirstName;
    }

    public void setReferMiddleName(String referMiddleName)
    {
        this.referMiddleName = referMiddleName;
    }

    public String getReferMiddleName()
    {
        return referMiddleName;
    }

    public void setReferSuffix(String referSuffix)
    {
        this.referSuffix = referSuffix;
    }

    public String getReferSuffix()
    {
        return referSuffix;
    }

    public void setReferNPI(String referNPI)
    {
        this.referNPI = referNPI;
    }

    public String getReferNPI()
    {
        return referNPI;
    }

    public void setReferPhone(String referPhone)
    {
        this.referPhone = referPhone;
    }

    public String getReferPhone()
    {
        return referPhone;
    }

    public void setReferEmail(String referEmail)
    {
        this.referEmail = referEmail;
    }

    public String getReferEmail()
    {
        return referEmail;
    }

    public void setReferFax(String referFax)
    {
        this.referFax = referFax;
    }

    public String getReferFax()
    {
        return referFax;
    }

    public void setReferDegree(String referDegree)
    {
        this.referDegree = referDegree;
    }

    public String getReferDegree()
    {
        return referDegree;
    }

    /**
     * Exam accessors add the Exam prefix. The field itself is pkExam.
     */
    public void setExamPkExam(String pkExam)
    {
        this.pkExam = pkExam;
    }

    public String getExamPkExam()
    {
        return pkExam;
    }

    public void setExamAccessionNum(String accessionNum)
    {
        this.accessionNum = accessionNum;
    }

    public String getExamAccessionNum()
    {
        return accessionNum;
    }

    public void setExamOrderTakenBy(String orderTakenBy)
    {
        this.orderTakenBy = orderTakenBy;
    }

    public String getExamOrderTakenBy()
    {
        return orderTakenBy;
    }

    public void setExamReasonOrdered(String reasonOrdered)
    {
        this.reasonOrdered = reasonOrdered;
    }

    public String getExamReasonOrdered()
    {
        return reasonOrdered;
    }

    public void setExamScheduleServiceDate(String scheduleServiceDate)
    {
        this.scheduleServiceDate = scheduleServiceDate;
    }

    public String getExamScheduleServiceDate()
    {
        return scheduleServiceDate;
    }

    public void setExamScheduleServiceTime(String scheduleServiceTime)
    {
        this.scheduleServiceTime = scheduleServiceTime;
    }

    public String getExamScheduleServiceTime()
    {
        return scheduleServiceTime;
    }

    public void setExamServicePriority(String servicePriority)
    {
        this.servicePriority = servicePriority;
    }

    public String getExamServicePriority()
    {
        return servicePriority;
    }

    public void setExamProcedureType(String procedureType)
    {
        this.procedureType = procedureType;
    }

    public String getExamProcedureType()
    {
        return procedureType;
    }

    public void setExamOrderPersonName(String orderPersonName)
    {
        this.orderPersonName = orderPersonName;
    }

    public String getExamOrderPersonName()
    {
        return orderPersonName;
    }

    /**
     * The completion timestamp is kept as text, so no time zone or format is applied or checked.
     */
    public void setExamOrderCompleteTS(String orderCompleteTS)
    {
        this.orderCompleteTS = orderCompleteTS;
    }

    public String getExamOrderCompleteTS()
    {
        return orderCompleteTS;
    }

    public void setExamResultsPhonedToNumber(String resultsPhonedToNumber)
    {
        this.resultsPhonedToNumber = resultsPhonedToNumber;
    }

    public String getExamResultsPhonedToNumber()
    {
        return resultsPhonedToNumber;
    }

    /**
     * Writes studyDueTS even though the method name says ResultsDue. Only this pair touches that
     * field.
     */
    public void setExamResultsDueTS(String studyDueTS)
    {
        this.studyDueTS = studyDueTS;
    }

    public String getExamResultsDueTS()
    {
        return studyDueTS;
    }

    /**
     * Unlike its neighbours, this pair has no Exam prefix, although the field sits among the exam
     * fields.
     */
    public void setBodyPart(String bodyPart)
    {
        this.bodyPart = bodyPart;
    }

    public String getBodyPart()
    {
        return bodyPart;
    }

    public void setExamComments(String examComments)
    {
        this.examComments = examComments;
    }

    public String getExamComments()
    {
        return examComments;
    }

    /**
     * Accepts null as well as TRUE and FALSE, which replaces the constructor's false default.
     */
    public void setIsXray(Boolean isXray)
    {
        this.isXray = isXray;
    }

    /**
     * Returns the stored Boolean as is. Callers unboxing it get NullPointerException if null was
     * set.
     */
    public Boolean getIsXray()
    {
        return isXray;
    }

    public void setTechComments(String techComments)
    {
        this.techComments = techComments;
    }

    public String getTechComments()
    {
        return techComments;
    }

    /**
     * Technician last and first names are separate fields. Neither setter composes or splits a
     * full name.
     */
    public void setTechLastName(String techLastName)
    {
        this.techLastName = techLastName;
    }

    public String getTechLastName()
    {
        return techLastName;
    }

    public void setTechFirstName(String techFirstName)
    {
        this.techFirstName = techFirstName;
    }

    public String getTechFirstName()
    {
        return techFirstName;
    }

    /**
     * Provider key stored as text, independent of the referrer and facility keys.
     */
    public void setPkProvider(String pkProvider)
    {
        this.pkProvider = pkProvider;
    }

    public String getPkProvider()
    {
        return pkProvider;
    }

    public void setProviderName(String providerName)
    {
        this.providerName = providerName;
    }

    public String getProviderName()
    {
        return providerName;
    }

    public void setProviderAddr1(String providerAddr1)
    {
        this.providerAddr1 = providerAddr1;
    }

    public String getProviderAddr1()
    {
        return providerAddr1;
    }

    public void setProviderAddr2(String providerAddr2)
    {
        this.providerAddr2 = providerAddr2;
    }

    public String getProviderAddr2()
    {
        return providerAddr2;
    }

    public void setProviderCity(String providerCity)
    {
        this.providerCity = providerCity;
    }

    public String getProviderCity()
    {
        return providerCity;
    }

    public void setProviderState(String providerState)
    {
        this.providerState = providerState;
    }

    public String getProviderState()
    {
        return providerState;
    }

    public void setProviderPostalCode(String providerPostalCode)
    {
        this.providerPostalCode = providerPostalCode;
    }

    public String getProviderPostalCode()
    {
        return providerPostalCode;
    }

    public void setProviderPhone(String providerPhone)
    {
        this.providerPhone = providerPhone;
    }

    public String getProviderPhone()
    {
        return providerPhone;
    }

    public void setProviderFax(String providerFax)
    {
        this.providerFax = providerFax;
    }

    public String getProviderFax()
    {
        return providerFax;
    }

    public void setProviderContact(String providerContact)
    {
        this.providerContact = providerContact;
    }

    public String getProviderContact()
    {
        return providerContact;
    }

    public void setProviderContactEmail(String providerContactEmail)
    {
        this.providerContactEmail = providerContactEmail;
    }

    public String getProviderContactEmail()
    {
        return providerContactEmail;
    }

    /**
     * Kept as a raw string and not turned into a zone object, so an unrecognized value is stored
     * just the same.
     */
    public void setProviderTZ(String providerTZ)
    {
        this.providerTZ = providerTZ;
    }

    public String getProviderTZ()
    {
        return providerTZ;
    }

    public void setProviderNPINumber(String providerNPINumber)
    {
        this.providerNPINumber = providerNPINumber;
    }

    public String getProviderNPINumber()
    {
        return providerNPINumber;
    }

    /**
     * Independent of providerNPINumber. A caller that wants both filled must call both setters.
     */
    public void setProviderNPINumberIDTF(String providerNPINumberIDTF)
    {
        this.providerNPINumberIDTF = providerNPINumberIDTF;
    }

    public String getProviderNPINumberIDTF()
    {
        return providerNPINumberIDTF;
    }

    public void setProviderPrefix(String providerPrefix)
    {
        this.providerPrefix = providerPrefix;
    }

    public String getProviderPrefix()
    {
        return providerPrefix;
    }

    /**
     * Alias and name are set separately, and an empty alias does not fall back to the name.
     */
    public void setRadGroupAlias(String radGroupAlias)
    {
        this.radGroupAlias = radGroupAlias;
    }

    public String getRadGroupAlias()
    {
        return radGroupAlias;
    }

    public void setRadGroupName(String radGroupName)
    {
        this.radGroupName = radGroupName;
    }

    public String getRadGroupName()
    {
        return radGroupName;
    }

    /**
     * Writes releaseToRads, so a search for ReleaseToTime will not find the field declaration.
     */
    public void setRadReleaseToTime(String releaseToRads)
    {
        this.releaseToRads = releaseToRads;
    }

    public String getRadReleaseToTime()
    {
        return releaseToRads;
    }

    /**
     * No bounds check. setImageCount(-1) followed by getImageCount() returns -1, and null is kept
     * as null.
     */
    public void setImageCount(Integer imageCount)
    {
        this.imageCount = imageCount;
    }

    /**
     * Returns the boxed value. Doing arithmetic with it, as in getImageCount() + 1, throws
     * NullPointerException if null was stored.
     */
    public Integer getImageCount()
    {
        return imageCount;
    }

    /**
     * Replaces the false default with any Boolean, null included.
     */
    public void setIsA08(Boolean isA08)
    {
        this.isA08 = isA08;
    }

    /**
     * Returns the stored Boolean without a default, so null comes back exactly when null was set.
     */
    public Boolean getIsA08()
    {
        return isA08;
    }

    /**
     * Stores any string as given. No check ties it to the isA08 flag or to any other field.
     */
    public void setNewOrResend(String newOrResend)
    {
        this.newOrResend = newOrResend;
    }

    /**
     * Returns the stored value, which is the empty string until the setter is called.
     */
    public String getNewOrResend()
    {
        return newOrResend;
    }
}
