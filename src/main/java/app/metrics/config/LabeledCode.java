/*
 * Plain holder that pairs an integer code with a label string.
 */
package app.metrics.config;

public class LabeledCode {
    public int code;
    public String label;

    public LabeledCode(int code, String label) {
        this.code = code;
        this.label = label;
    }
}
