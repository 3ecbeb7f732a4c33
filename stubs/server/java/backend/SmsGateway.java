// Stand-in for the app's backend server: the SMS gateway, which only prints the message.
package backend;

public class SmsGateway {
    /**
     * Nothing reaches the phone, unlike a real SMS gateway; the code can only be read from
     * standard output.
     */
    public void send(String mobile, String code) {
        System.out.println("[sms] to " + mobile + ": code " + code);
    }
}
