package com.solreren.repository.coroutines;

/**
 * The flag is read once, when the class loads. Setting the property afterwards has no effect.
 */
public abstract class CallStackRecorderKt {
    public static final boolean stackRecorderEnabled;

    // Unset, empty or "off" disables the recorder, "on" enables it; any other value is rejected.
    static {
        Boolean enabled = null;
        String property = System.getProperty("com.solreren.repository.coroutines.okhttp.stackrecorder");
        if (property == null) {
            enabled = false;
        } else {
            switch (property.hashCode()) {
                case 0:
                    if (property.equals("")) {
                        enabled = false;
                    }
                    break;
                case 3551:
                    if (property.equals("on")) {
                        enabled = true;
                    }
                    break;
                case 109935:
                    if (property.equals("off")) {
                        enabled = false;
                    }
                    break;
            }
        }
        // enabled stays null when no case matches, or when a hash matches but equals does not. So a
        // colliding value still ends up here.
        if (enabled == null) {
            StringBuilder sb = new StringBuilder();
            sb.append("System property 'com.solreren.repository.coroutines.okhttp.stackrecorder' has unrecognized value '");
            sb.append(System.getProperty("com.solreren.repository.coroutines.okhttp.stackrecorder"));
            sb.append('\'');
            // Thrown from the static initializer, so the first access fails with
            // ExceptionInInitializerError and later accesses with NoClassDefFoundError.
            throw new IllegalStateException(sb.toString());
        }
        stackRecorderEnabled = enabled;
    }
}
