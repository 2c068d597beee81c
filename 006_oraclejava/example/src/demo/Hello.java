/*
 * Builds a greeting from Greeting.text, a comma and space, then the name.
 */
package demo;

public class Hello {
    public static String hello(String name) {
        return Greeting.text() + ", " + name;
    }
}
