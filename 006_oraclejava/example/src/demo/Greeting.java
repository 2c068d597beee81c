/*
 * Gives the fixed word that Hello.hello puts before each name.
 */
package demo;

public class Greeting {
    public static String text() {
        return "Hello";
    }
}
