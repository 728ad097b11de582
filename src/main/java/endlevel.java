/*
 * A level-end marker that stands on y and scrolls with the ground; it ends the level once it
 * passes the left edge or touches the hero.
 */
import java.awt.Graphics;
import java.awt.Image;

public class endlevel extends Sprite
{
Image img;
domCanvas c;
public endlevel(domCanvas dc, int x, int y)
  {
  super("endlevel");
  c=dc;
  img=c.sip.getImage("end");
  setDimension(img.getWidth(c), img.getHeight(c));
  setPosition(x, y-dim.height);
  }
public void think()
  {
  pasx=-c.gs;
  if(pos.x<0 || touch(c.h))
    {
    c.endLevel();
    c.removeSprite(getName());
    }
  }
public void draw(Graphics gr)
  {
  gr.drawImage(img, pos.x, pos.y, c);
  }
}
