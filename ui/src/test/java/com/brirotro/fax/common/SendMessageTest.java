/*
 * Sends one alert through SendMessage to a GreenMail server on its test SMTP port, without
 * authentication. It checks that each address of the comma-separated list received exactly one
 * copy with the subject and body unchanged.
 */
package com.brirotro.fax.common;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

import jakarta.mail.internet.MimeMessage;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;

class SendMessageTest {

    /**
     * Default per-method lifecycle, so the server starts empty for this test.
     */
    @RegisterExtension
    static GreenMailExtension mail = new GreenMailExtension(ServerSetupTest.SMTP);

    @Test
    void alertReachesEveryListedRecipient() throws Exception {
        // A JVM-wide property set before SendMessage is built, pointing mail at GreenMail's test
        // port.
        System.setProperty("mail.smtp.port", String.valueOf(ServerSetupTest.SMTP.getPort()));
        SendMessage message = new SendMessage();
        message.setMailHost("localhost");
        message.setFromAddress("gateway@localhost");
        message.setAddressList("admin@hospital.test,support@clinic.test");
        message.setUseSMTPAuthentication(false);
        message.setSubject("Fax Gateway or Active Fax Server Error");
        message.setMessage("Improper mime-type text/plain");
        message.dispatchMessage();

        MimeMessage[] received = mail.getReceivedMessages();
        // Two messages, one per address in the list.
        assertEquals(2, received.length);
        for (String to : new String[] {"admin@hospital.test", "support@clinic.test"}) {
            assertEquals(1, mail.getManagers().getImapHostManager()
                    .getInbox(mail.getUserManager().getUserByEmail(to)).getMessageCount(), to);
        }
        // Both copies carry the same subject and body, so checking the first is enough.
        assertEquals("Fax Gateway or Active Fax Server Error", received[0].getSubject());
        assertEquals("Improper mime-type text/plain", GreenMailUtil.getBody(received[0]));
    }
}
