/*
 * Mutable holder for one person's contact fields, which Gson can fill through
 * ProfileListTypeToken. Every field is public and also has a plain setter, so values can be
 * assigned either way.
 */
package app.address;

public class ContactDetails {

    /**
     * Each field stays null until it is set or filled by deserialization.
     */
    public String phone;
    public String firstName;
    public String lastName;
    public String address;
    public String city;
    public String email;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }
}
