/*
 * Builds and sends one plain-text message. The setters store the recipients, sender, subject and
 * body, and send reads all of them, so each must be set before send is called. The SMTP host and
 * port come from system properties with fallbacks, and Transport authenticates with the login
 * given to the constructor.
 */
package email;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * A plain-text mail sent over authenticated SMTP with the sender's login.
 * Settings (system properties): catalogue.smtp.host, default "smtp." + the domain of the
 * login; catalogue.smtp.port, default 587 (mail submission; STARTTLS when the server offers it).
 */
public class Mail {
    private final String user, password;
    private String[] to;
    private String from, subject, body;

    public Mail(String user, String password) {
        this.user = user;
        this.password = password;
    }

    public void setTo(String[] to) {
        this.to = to;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public boolean send() throws Exception {
        Properties props = new Properties();
        props.put("mail.smtp.host", System.getProperty("catalogue.smtp.host", "smtp." + user.substring(user.indexOf('@') + 1)));
        props.put("mail.smtp.port", System.getProperty("catalogue.smtp.port", "587"));
        props.put("mail.smtp.auth", "true");
        props.put("mail.smtp.starttls.enable", "true");
        MimeMessage message = new MimeMessage(Session.getInstance(props));
        message.setFrom(new InternetAddress(from));
        for (String address : to) {
            message.addRecipient(Message.RecipientType.TO, new InternetAddress(address));
        }
        message.setSubject(subject);
        message.setText(body);
        // send returns true only when the message is handed over; any failure reaches the caller
        // as the thrown exception.
        Transport.send(message, user, password);
        return true;
    }
}
