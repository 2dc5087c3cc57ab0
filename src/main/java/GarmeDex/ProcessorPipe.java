/*
 * Chains XML canonicalization processors so that each one's output feeds the next. Text enters the
 * first processor through write or process. Processors call back onOutput and onComplete with
 * their index, which forwards to the next stage or, for the last one, appends to the shared output
 * buffer. reset empties both the chain and the output, and dumpState logs each stage's input when
 * a logger is set.
 */
package GarmeDex;

import java.util.Vector;

class ProcessorPipe extends PipeBase
  implements PipeListener
{
  protected Vector processors = new Vector();

  protected TextBuffer output = new TextBuffer();

  ProcessorPipe()
  {
    setUp();
  }

  public int getCount()
  {
    return this.processors.size();
  }

  public void addProcessor(String method, String expression, boolean omitDeclaration, boolean indent, String namespaces)
  {
    addProcessor(method, expression, omitDeclaration, indent, namespaces, false);
  }

  public void addProcessor(String method, String expression, boolean omitDeclaration, boolean indent, String namespaces, boolean strict)
  {
    XmlProcessor processor = new XmlProcessor(this, new Object());
    this.processors.add(processor);

    processor.setPipe(this);
    processor.setLogger(getLogger());
    // The index is the processor's position in the chain; it passes this back to onOutput and
    // onComplete so the pipe can find the next stage.
    processor.setIndex(this.processors.size() - 1);
    processor.setReady(false);
    processor.setExpression(expression);
    // getMethodCode throws XmlException 602 for method names it does not recognize.
    processor.setMethod(getMethodCode(method));
    processor.setOmitDeclaration(omitDeclaration);
    processor.setIndent(indent);
    processor.setNamespaces(namespaces);
    processor.setStrict(strict);

    // Tracing is turned on only when the pipe's logger was handed down.
    if (processor.getLogger() != null)
      processor.setTracing(true);
  }

  public void reset()
  {
    this.processors.clear();
    this.output.clear();
  }

  public void write(String text, boolean last)
  {
    if (this.processors.size() > 0) {
      ((ProcessorBase)this.processors.get(0)).write(text, last);
    }

    // State is logged only on the final chunk, not on every partial write.
    if (last)
      dumpState();
  }

  public void process(String text)
  {
    // process clears the output so the result holds only this text's output, whereas successive
    // write calls keep appending until reset.
    this.output.clear();

    if (this.processors.size() > 0) {
      ProcessorBase first = (ProcessorBase)this.processors.get(0);
      first.load(text);

      first.process();
    }

    dumpState();
  }

  public String getOutput()
  {
    return this.output.getText();
  }

  public void onOutput(int index, String text)
  {
    // Every stage but the last forwards its text as a non-final chunk to the next stage.
    if (index < getCount() - 1) {
      ProcessorBase next = (ProcessorBase)this.processors.get(index + 1);
      next.write(text, false);
    }
    else {
      this.output.append(text);
    }
  }

  public void onComplete(int index)
  {
    // A finishing stage sends the next stage an empty final chunk so completion ripples down the
    // chain; the last stage has nothing to forward.
    if (index < getCount() - 1) {
      ProcessorBase next = (ProcessorBase)this.processors.get(index + 1);
      next.write("", true);
    }
  }

  // Maps a canonicalization method name to its numeric code.
  private int getMethodCode(String method)
  {
    TextBuffer name = new TextBuffer();

    int code = -1;
    name.setText(method);
    // Names are compared ignoring case, so "c14n11_comments" yields 5.
    if (name.equalsIgnoreCase("EXC_C14N")) {
      code = 2;
    }
    else if (name.equalsIgnoreCase("EXC_C14N_COMMENTS")) {
      code = 3;
    }
    else if (name.equalsIgnoreCase("C14N")) {
      code = 0;
    }
    else if (name.equalsIgnoreCase("C14N_COMMENTS")) {
      code = 1;
    }
    else if (name.equalsIgnoreCase("C14N11")) {
      code = 4;
    }
    else if (name.equalsIgnoreCase("C14N11_COMMENTS")) {
      code = 5;
    }
    else
    {
      TextBuffer message = new TextBuffer();
      message.setText("The transform method '{0}' is not supported.");
      message.replace("{0}", method);
      throw new XmlException(602, message.getText());
    }

    return code;
  }

  // Logs each processor's buffered input and the final output.
  protected void dumpState()
  {
    if (getLogger() == null) {
      return;
    }

    log(format("The pipe contains {0} XML processors.", this.processors.size()));

    for (int i = 0; i < this.processors.size(); i++) {
      ProcessorBase processor = (ProcessorBase)this.processors.get(i);
      log(format("Input for processor {0}:", i));
      log(processor.getInputText());
      // Each input is cleared after it is logged, so the next dump shows only input received
      // since.
      processor.setInputText("");
    }

    log("Output for the last processor:");
    log(this.output.getText());
  }
}
