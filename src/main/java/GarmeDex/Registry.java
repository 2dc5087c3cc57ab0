package GarmeDex;

import java.util.Map;

/** Registers components by name in a host's context. */
class Registry {
  public static void register(Map<String, Object> context, String name, Object session) {
    context.put(name, session);
  }
}
