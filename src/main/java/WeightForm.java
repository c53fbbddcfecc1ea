import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public class WeightForm extends Form implements CommandListener {
	private MyMidlet midlet;
	public TextField txtWeight;
	private BMI_Canvas canvas;
	private Command  okCommand;
	public WeightForm(MyMidlet midlet, BMI_Canvas canvas){
		super("BMI CALCULATER");
		this.canvas = canvas;
		this.midlet = midlet;
		// NUMERIC allows only whole numbers with an optional minus sign, at most 20 characters, so
		// decimal kilograms cannot be entered.
		txtWeight= new TextField("Enter Weight in kg ","",20,TextField.NUMERIC);
		okCommand = new Command("OK",Command.OK,1);
	}
	
	 public void showForm(){
		 append(txtWeight);
		 addCommand(okCommand);
	     setCommandListener(this);
	     midlet.display.setCurrent(this);
	    }
	 
	 public void showInput()
	 {
		 System.out.println("i m in show input");
		 
		 String w= txtWeight.getString();
		 System.out.println("i m working");
		 // Each call appends another item, so repeated calls keep growing the form.
		 this.append(w);
         midlet.display.setCurrent(this);
		 
	 }
	 public void commandAction(Command command, Displayable displayable){
		
		 
		 if(command == okCommand){
			 // hand the entered weight to the canvas and show it
			 // The weight is passed as unparsed text and may be empty if nothing was typed.
			 canvas.weight = txtWeight.getString();
			 midlet.display.setCurrent(canvas);
		 }
		
		
	 }
	
	 
}
