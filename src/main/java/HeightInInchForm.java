/*
 * Input form for the inches part of the height. BMI_Canvas creates it and calls showForm, which
 * adds the numeric field and OK command and shows the form. OK stores the text in the canvas's
 * heightInches and returns the display to the canvas.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public class HeightInInchForm extends Form implements CommandListener {
	private MyMidlet midlet;

	private Command okCommand;
	public TextField txtHeight;
	private BMI_Canvas canvas;

	public HeightInInchForm(MyMidlet midlet, BMI_Canvas canvas) {
		super("BMI CALCULATER");
		this.canvas = canvas;

		this.midlet = midlet;
		// NUMERIC restricts input to whole numbers, so inches reach Calculate as integer strings,
		// or empty.
		txtHeight = new TextField("Enter Height in  inch", "", 20,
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
		this.append(str);
		midlet.display.setCurrent(this);

	}

	public void commandAction(Command c, Displayable d) {
		if (c == okCommand) {

			// Stored unchecked; an empty value makes Calculate's parse fail, and keyPressed
			// catches that.
			this.canvas.heightInches = txtHeight.getString();
			midlet.display.setCurrent(this.canvas);

		}

	}

}
