// Stand-in for B4A's HttpUtils2 service: only the type that the modules' fields name; nothing
// here calls it.
package anywheresoftware.b4a.samples.httputils2;

public class httputils2service {
}
