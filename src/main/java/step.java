import java.awt.Color;
import java.awt.Graphics;

public class step extends Sprite
{
 int col;
 domCanvas c;
 int ie;

 public step(domCanvas c,int x,int ie)
 {
  super("step"+(domCanvas.ids++));
  this.c=c;
  this.ie=ie+1;
  setDimension(2,10);
  setPosition(x,c.last.height-dim.height-4);
 }

 public void think()
 {
  pasx=-c.gs;
  if (pos.x<0)
  {
   c.removeSprite(getName());
   // When the marker leaves the left edge it hands setBie the event after its own.
   c.me.setBie(ie);
  }
 }

 public void draw(Graphics g)
 {
  g.setColor(Color.white);
  g.fillRect(pos.x,pos.y,dim.width,dim.height);
 }
}
