package com.brirotro.util;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

/**
 * Provides compressed / encrypted file creation methods. Zip files are compressed with
 * deflate and AES encrypted with a password.
 */
public class GZipAndEncrypt
{
	// working scratch directory
	private String scratchDir = null;	
	
	private Random ranNum = null;
	/*
	 * Seeds the random generator used to build unique file names.
	 */
	GZipAndEncrypt()
	{
		// Seeding with the clock means two instances made in the same millisecond produce the same
		// name sequence.
		ranNum = new Random(System.currentTimeMillis());
	}
	
	/**
	 * Sets the scratch directory used to write all temporary files.
	 * 
	 * @param scratchDir - this is just a directory.
	 */
	public GZipAndEncrypt(String scratchDir)
	{
		// The no-argument constructor runs first so the random generator exists before any name is
		// built.
		this();
		this.scratchDir = scratchDir;
	}
	
	/**
	 * Creates a uniquely named zip file in the scratch directory containing the passed files,
	 * compressed and AES encrypted with the passed password. A zip error is thrown as a
	 * UtilsException.
	 * 
	 * @param password
	 * @param prefix
	 * @param suffix
	 * @param zipFileList
	 * @return
	 */
	public File createGZipFile(String password, String prefix, String suffix, ArrayList zipFileList)
	throws UtilsException
	{
		// A fresh random value per call varies the name; uniqueness is left to
		// GeneralUtils.getUniqueKey.
		String name = getUniqueName(prefix, suffix, ranNum.nextInt());
		String sZipFile = GeneralUtils.normalizePath(scratchDir, name);
		
		File fZipFile = new File(sZipFile);

		// remove any existing file with the same name
		if(fZipFile.exists())
			fZipFile.delete();		
		
		try
		{
			//create the zip file
			ZipFile zipFile = new ZipFile(fZipFile);
			
			// set params for encrypted, compressed file
			ZipParameters parameters = new ZipParameters();
			parameters.setCompressionMethod(Zip4jConstants.COMP_DEFLATE);
			parameters.setCompressionLevel(Zip4jConstants.DEFLATE_LEVEL_NORMAL);
			parameters.setEncryptFiles(true);
			parameters.setEncryptionMethod(Zip4jConstants.ENC_METHOD_AES);
			// AES 256 with a password; the password is applied to every file added in this call.
			parameters.setAesKeyStrength(Zip4jConstants.AES_STRENGTH_256);
			parameters.setPassword(password);
			
			//add passed files to the zip file and encrypt using passed parameters
			zipFile.addFiles(zipFileList, parameters);	

		}
		catch(ZipException e)
		{
			throw new UtilsException("Could not create the zip file. Reason: " + e.getMessage());
		}
		return fZipFile;
	}
	
	/**
	 * Allows creation of a temporary file of an existing string. Caller passes the prefix and
	 * suffix of the name so the caller knows the intended format.
	 * 
	 * @param strContent
	 * @param prefix
	 * @param suffix
	 * @return
	 *
	 */
	public File writeContent2File(String strContent, String prefix, String suffix)
	throws UtilsException
	{
		String name = getUniqueName(prefix, suffix, ranNum.nextInt());
		name = GeneralUtils.normalizePath(scratchDir, name);
		File outFile = new File(name);
		try
		{
			try(FileWriter fw = new FileWriter(outFile);)
			{
				fw.write(strContent);
				fw.flush();
			}
		}
		catch(IOException e)
		{
			throw new UtilsException("Could not write the file. Reason: " + e.getMessage());
		}
		return outFile;
	}


	/**
	 * Returns a string with a prefix followed by a random unique number followed by a dot 
	 * followed by a suffix. This allows restricting an undefined output to known names by
	 * suffix.
	 * 
	 * @param prefix
	 * @param suffix
	 * @param nextRandom
	 * @return
	 */
	public String getUniqueName(String prefix, String suffix, int nextRandom)
	{
		long key = GeneralUtils.getUniqueKey(nextRandom);
		// A null suffix produces the text "null" after the dot.
		String name = prefix + String.valueOf(key) + "." + suffix;
		
		return name;
	}

}
