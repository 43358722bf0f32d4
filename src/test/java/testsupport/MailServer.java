package testsupport;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import javax.mail.internet.MimeMessage;

/** GreenMail's SMTP on a loopback port, knowing the app's two sender logins; email.Mail sends to it. */
public final class MailServer {

    private static GreenMail server;

    private MailServer() {
    }

    /** Starts the server once and points email.Mail at it; every call empties the mailboxes. */
    public static void reset() throws Exception {
        if (server == null) {
            server = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP).dynamicPort());
            server.start();
            server.setUser("sender@mailer.example", "YOUR_MAIL_PASSWORD");
            server.setUser("support@acmeparts.example", "MAIL_PASSWORD_PLACEHOLDER");
        }
        System.setProperty("catalogue.smtp.host", "127.0.0.1");
        System.setProperty("catalogue.smtp.port", String.valueOf(server.getSmtp().getPort()));
        server.purgeEmailFromAllMailboxes();
    }

    /** Every message received since the last reset, one per recipient. */
    public static MimeMessage[] received() {
        return server.getReceivedMessages();
    }
}
