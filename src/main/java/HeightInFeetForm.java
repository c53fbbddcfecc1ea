/*
 * Input form for height in feet. BMI_Canvas creates it and calls showForm, which adds the numeric
 * field and OK command and shows the form. OK copies the text into the canvas's heightFeet and
 * switches the display back to the canvas.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public class HeightInFeetForm extends Form implements CommandListener {
	private MyMidlet midlet;

	private Command okCommand;
	public TextField txtHeight;
	private BMI_Canvas canvas;

	public HeightInFeetForm(MyMidlet midlet, BMI_Canvas canvas) {
		super("BMI CALCULATER");
		this.canvas = canvas;

		this.midlet = midlet;
		// NUMERIC accepts only whole numbers, so feet arrive at Calculate as integer strings, or
		// empty if left blank.
		txtHeight = new TextField("Enter Height in Feet", "", 20,
				TextField.NUMERIC);

		okCommand = new Command("OK", Command.SCREEN, 1);

	}

	public void showForm() {

		this.append(txtHeight);

		this.addCommand(okCommand);

		this.setCommandListener(this);
		midlet.display.setCurrent(this);
	}

	public void showInput() {
		System.out.println("i m in show input");
		String str = txtHeight.getString();
		System.out.println("i m working");
		// Appends the current text as a new string item below the field, then shows the form
		// again.
		this.append(str);
		midlet.display.setCurrent(this);

	}

	public void commandAction(Command c, Displayable d) {
		if (c == okCommand) {

			// The raw text, possibly empty, is stored unchecked; parsing happens later in
			// Calculate.
			this.canvas.heightFeet = txtHeight.getString();
			midlet.display.setCurrent(this.canvas);

		}

	}

}
