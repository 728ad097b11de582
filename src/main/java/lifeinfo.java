/*
 * Draws one life icon per remaining life at the bottom right, each stepping left by icon width
 * plus gap.
 */
import java.awt.Graphics;
import java.awt.Image;

public class lifeinfo extends Sprite
{
 Image img=null;
 int cx,w,gap=10;
 domCanvas c;

 public lifeinfo(domCanvas c)
 {
  super("lifeinfo");
  this.c=c;
  img=c.sip.getImage("life");
  cx=img.getWidth(c);
  w=c.last.width-cx;
  setDimension(cx*c.life+gap*c.life,img.getHeight(c));
  setPosition(w-dim.width,c.last.height-dim.height-10);
 }

 public void think()
 {
  // For example, icons 16 wide with 3 lives put the left edge at w-78.
  setPosition(w-(cx+gap)*c.life,pos.y);
 }
 public void draw(Graphics g)
 {
  for (int i=0;i<c.life;i++)
   g.drawImage(img,w-(cx+gap)*i,pos.y,c);
 }
}
