/*
 * Stand-in for XXPermissions' result callback (not served here), kept under its short build-time
 * name `f.b.a.b`. a(denied, never): the permissions refused, never = true when one of them may not
 * be asked again. b(granted, all): the permissions granted, all = true when every one asked was.
 */
package f.b.a;

import java.util.List;

public interface b {
    void a(List<String> denied, boolean never);

    void b(List<String> granted, boolean all);
}
