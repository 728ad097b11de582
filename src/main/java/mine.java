/*
 * A small blinking mine worth 10 that scrolls left at ground speed and disappears as soon as it is
 * touched.
 */
import java.awt.Color;
import java.awt.Graphics;

public class mine extends enemy
{
 int wcol,icol;
 Color[] cols=new Color[2];

 public mine(domCanvas c,int x,int y)
 {
  super(c,10);
  setPosition(x,y-3);
  setDimension(10,2);
  wcol=10;
  icol=0;
  cols[0]=new Color(0xff0000);
  cols[1]=new Color(0xff8080);
 }

 public void think()
 {
  super.think();
  pasx=-c.gs;
  // The old value is compared, so from 10 the test first passes at -1, flipping the top colour
  // every 12 ticks.
  if ((wcol--)<0)
  {
   icol=1-icol;
   wcol=10;
  }
 }

 public void touched()
 {
  c.increaseScore(value);
  c.removeSprite(getName());
 }

 public void draw(Graphics g)
 {
  g.setColor(cols[icol]);
  g.fillRect(pos.x+2,pos.y,4,2);
  g.setColor(Color.yellow);
  g.fillRect(pos.x,pos.y+2,8,6);
 }

}
