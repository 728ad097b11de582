/*
 * A rock enemy worth 100 with one of two random images; each tick adds gravity to its vertical
 * step, and ground contact sends it back up.
 */
import java.awt.Graphics;
import java.awt.Image;

public class pierre extends enemy
{
 float bpasy;
 Image img;

 public pierre(domCanvas c,int x,int y)
 {
  super(c,100);
  int ic=(int)(Math.random()*2)+1;
  img=c.sip.getImage("rock"+ic);
  setDimension(img.getWidth(c),img.getHeight(c));
  setPosition(x,y);
  // The rebound step lies between -2.4 and -2.
  bpasy=-2-(float)Math.random()*0.4f;
  pasy=0;
  pasx=-1.4f;
  bexplosion=true;
 }

 public void think()
 {
  super.think();
  if (!opaque) return;
  pasy+=0.035f;
 }

 public void groundTouched()
 {
  // Only a falling rock rebounds, so touching ground again on the way up changes nothing.
  if (pasy>0)
   pasy=bpasy;
 }

 public void touched()
 {
  c.sp.play("explode");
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
