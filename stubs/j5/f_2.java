// Stand-in for the Flutter engine's answer to a method call (the host hands it in).
package j5;

public interface f_2 {
    /** Answers success with the value. */
    void a(Object value);

    /** Answers an error. */
    void b(String code, String message, Object details);
}
