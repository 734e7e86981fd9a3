// Replacement of the AXEmojiView library's label for this project (stubs/, not the library's
// code): a label over a TextView.
package b4a.axemojiview.wrapper.views;

import anywheresoftware.b4a.objects.LabelWrapper;

public class AXEmojiLabelWrapper extends LabelWrapper {
}
