/*
 * Models the pages of the instruction pager as two kinds of value: a TextItem wrapping a string
 * and an ImageItem wrapping a Drawable. Both subclasses are final and compare and hash by the
 * single value they hold, so two items holding equal values count as equal. Their toString output
 * has the form "Text(text=…)" or "Image(image=…)". Both subclasses build through the constructor
 * that takes a marker argument and passes null for it.
 */
package app.install.fragment;

import android.graphics.drawable.Drawable;

public abstract class InstructionItem {

    public InstructionItem() {
    }

    /**
     * The marker argument is never read; this constructor only delegates to the no-argument one,
     * which is why subclasses can pass null.
     */
    public InstructionItem(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
    }
    public static final class TextItem extends InstructionItem {
        public final String text;

        public TextItem(String text) {
            super(null);
            g.k.c.g_2.e(text, "text");
            this.text = text;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("Text(text=");
            builder.append(this.text).append(")");
            return builder.toString();
        }

        @Override
        public int hashCode() {
            // Hashes the wrapped string, falling back to 0 when it is null, so equal TextItems
            // always get equal hash codes.
            String string = this.text;
            return string != null ? string.hashCode() : 0;
        }

        @Override
        public boolean equals(Object object) {
            // An identity match returns true before any type or value comparison; any
            // non-TextItem, including null, returns false.
            if (this != object) {
                if (object instanceof TextItem) {
                    TextItem other = (TextItem) object;
                    if (g.k.c.g_2.a(this.text, other.text)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }
    }

    public static final class ImageItem extends InstructionItem {
        public final Drawable image;

        public ImageItem(Drawable image) {
            super(null);
            g.k.c.g_2.e(image, "image");
            this.image = image;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("Image(image=");
            builder.append(this.image).append(")");
            return builder.toString();
        }

        @Override
        public int hashCode() {
            // Mirrors TextItem: the drawable's own hash, or 0 for null, so it agrees with equals
            // below.
            Drawable drawable = this.image;
            return drawable != null ? drawable.hashCode() : 0;
        }

        @Override
        public boolean equals(Object object) {
            // Same order as TextItem: identity first, then a type check, then comparison of the
            // wrapped drawables.
            if (this != object) {
                if (object instanceof ImageItem) {
                    ImageItem other = (ImageItem) object;
                    if (g.k.c.g_2.a(this.image, other.image)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

    }
}
