package GarmeDex;

/** Receives what the processors of a pipe produce, by the processor's index. */
interface PipeListener {
  void onOutput(int index, String text);

  void onComplete(int index);
}
