import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * A line of text centred across the canvas at height y. On its wait-th tick it hands action to
 * c.messageAction, unless action is negative; it stays drawn, blinking if asked.
 */
public class message extends Sprite
{
domCanvas c;
int wait;
String text;
int action;
boolean blink;
int it=0;
public message(domCanvas c, int wait, String text, int y, int action, boolean blink)
  {
  super("m"+(domCanvas.ids++));
  this.c=c;
  this.wait=wait;
  this.text=text;
  this.action=action;
  this.blink=blink;
  setPosition(0, y);
  }
public void think()
  {
  it++;
  // This fires on one tick only, because it keeps counting past wait.
  if(it==wait && action>=0) c.messageAction(action);
  }
public void draw(Graphics gr)
  {
  // Blinking shows the text for 10 ticks, then hides it for 10.
  if(blink && it/10%2==1) return;
  FontMetrics fm=gr.getFontMetrics();
  gr.setColor(c.getForeground());
  // Centred on the last known width, so a 100-wide text on 400 starts at 150. pos.y is the
  // baseline.
  gr.drawString(text, (c.last.width-fm.stringWidth(text))/2, pos.y);
  }
}
