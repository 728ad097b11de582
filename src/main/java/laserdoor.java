/*
 * An enemy worth 300 that drifts left at scroll speed and, while still opaque, drops shots below
 * itself when the hero's centre passes under it.
 */
import java.awt.Graphics;
import java.awt.Image;

public class laserdoor extends enemy
{
 int wf,wff;
 Image img;

 public laserdoor(domCanvas c,int x,int y)
 {
  super(c,300);
  img=c.sip.getImage("door");
  setDimension(img.getWidth(c),img.getHeight(c));
  setPosition(x,y-dim.height);
  wff=10;
  wf=wff;
  bexplosion=true;
 }

 public void think()
 {
  super.think();
  if (!opaque) return;
  int xh=c.h.pos.x+c.h.dim.width/2;
  pasx=-c.gs;
  // wf counts down every tick; once below zero with the hero underneath, it resets to wff and a
  // shot falls with a one-in-two chance.
  if ((wf--<0)&&(xh>pos.x)&&(xh<pos.x+dim.width))
  {
   wf=wff;
   if (Math.random()>.5)
    c.addSprite(new el (c,pos.x+dim.width/2,pos.y+dim.height+2,0f,3f,
             c.me.hg-(pos.y+dim.height)-30,false));
  }
 }

 public void touched()
 {
  c.sp.play("kill");
  c.increaseScore(value);
  opaque=false;
 }

 public void draw(Graphics g)
 {
  if (!opaque)
  {
   displayExplode(g);
   return;
  }
  g.drawImage(img,pos.x,pos.y,c);
 }

}
