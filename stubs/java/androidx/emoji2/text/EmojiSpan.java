// Stand-in for androidx.emoji2 (served only by Google's Maven, not by the registries here): the span marking one emoji in a text.
package androidx.emoji2.text;

import android.text.style.ReplacementSpan;

public abstract class EmojiSpan extends ReplacementSpan {
}
