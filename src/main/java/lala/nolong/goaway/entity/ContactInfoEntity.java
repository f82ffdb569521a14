/*
 * Holds one contact's name, phone and group letter, set once by the constructor and never changed;
 * the caller decides the letter's case.
 */
package lala.nolong.goaway.entity;

/** One phone contact, grouped under the upper-case initial of its name. */
public class ContactInfoEntity {
    private String name;
    private String phone;
    private String firstLetter;

    public ContactInfoEntity(String name, String phone, String firstLetter) {
        this.name = name;
        this.phone = phone;
        this.firstLetter = firstLetter;
    }

    public String getName() { return name; }
    public String getPhone() { return phone; }
    public String getFirstLetter() { return firstLetter; }
}
