/*
 * Supplies SMTP credentials on demand: the stored user name and the password decrypted by
 * DesEncrypt, both read again through UIUtil on every call.
 */
package ui;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

import ui.des.DesEncrypt;

class MailAuthenticator extends Authenticator {
    @Override
    public PasswordAuthentication getPasswordAuthentication(){
      return new PasswordAuthentication(new UIUtil().getProperty("fax.mail.smtp.user"), DesEncrypt.decrypt(new UIUtil().getProperty("fax.mail.smtp.pwd")));
    }
  }
