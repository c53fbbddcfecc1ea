import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Test helper: a Graphics that records what a paint draws instead of drawing it: texts with their
 * bounds, images, filled rectangles with their colour, and the digit frames of number-spr.png.
 */
class Drawn extends Graphics {

    final List<String> texts = new ArrayList<>();
    final List<int[]> textBounds = new ArrayList<>();
    final List<Image> images = new ArrayList<>();
    final List<int[]> fills = new ArrayList<>();
    final StringBuilder digits = new StringBuilder();
    private Font font = Font.getDefaultFont();
    private int color;

    public void setColor(int rgb) {
        color = rgb;
    }

    public void setFont(Font font) {
        this.font = font;
    }

    public Font getFont() {
        return font;
    }

    public void fillRect(int x, int y, int width, int height) {
        fills.add(new int[] {color, x, y, width, height});
    }

    public void drawImage(Image image, int x, int y, int anchor) {
        images.add(image);
    }

    public void drawString(String text, int x, int y, int anchor) {
        int width = font.stringWidth(text);
        if ((anchor & RIGHT) != 0) {
            x -= width;
        } else if ((anchor & HCENTER) != 0) {
            x -= width / 2;
        }
        texts.add(text);
        textBounds.add(new int[] {x, x + width});
    }

    public void drawRegion(Image image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) {
        digits.append(srcX / width);
    }

    /** Whether text was drawn wholly inside 0..screenWidth. */
    boolean drewWithin(String text, int screenWidth) {
        for (int i = 0; i < texts.size(); i++) {
            if (texts.get(i).equals(text) && textBounds.get(i)[0] >= 0 && textBounds.get(i)[1] <= screenWidth) {
                return true;
            }
        }
        return false;
    }
}
