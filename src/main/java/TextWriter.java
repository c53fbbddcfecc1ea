/*
 * Draws strings of decimal digits from a sprite sheet of ten equal frames, one per digit, laid out
 * in fixed 18-by-24 cells with its own alignment codes.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class TextWriter
{
    public static final int TOP = 1;
    public static final int BOTTOM = 2;
    public static final int LEFT = 3;
    public static final int RIGHT = 4;
    public static final int HCENTER= 5;
    public static final int VCENTER= 6;
    public static final int CELLH=24;
    public static final int CELLW=18;

    public Sprite sprite;
    public static Image Text_Image;

    private String digits="0123456789";
    private int x;
    private int y;

    public TextWriter( ){
        try{
            Text_Image = Image.createImage("/img/number-spr.png");
        }catch(Exception e){}
        sprite = new Sprite( Text_Image,Text_Image.getWidth()/10 , Text_Image.getHeight()  );
    }
    public void paint(Graphics g, String text , int px , int py ,int halign ,  int valign  ){
        int height = CELLH;
        int width = CELLW;
        int len = text.length();

        // Alignment codes not handled here leave x or y from the previous call. For example,
        // HCENTER with three digits at px 120 gives x = 120 - 54 / 2 = 93.
        if(valign == TOP)y=py;
        else if (valign == BOTTOM)y=py-height;
        else if (valign == VCENTER)y=py-height/2;

        if(halign == LEFT)x=px;
        else if (halign == RIGHT) x=px-width*len;
        else if (halign == HCENTER) x=px-(width*len)/2;

        for(int i=0;i<text.length();i++){
            // A character outside 0-9 gives -1, which setFrame rejects with an exception.
            int frame=digits.indexOf(text.charAt(i));
            sprite.setRefPixelPosition(x+i*width,y);
            sprite.setFrame(frame);
            sprite.paint(g);
        }
    }
}
