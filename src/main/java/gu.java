/*
 * A ground gun worth 100 points that stands on y and scrolls with the ground; once on screen it
 * fires a leftward shot at height ylaser with a 30% chance every wff ticks, where wff is 80 minus
 * twice the level but at least 60.
 */
import java.awt.Graphics;
import java.awt.Image;

public class gu extends enemy
{
int wf;
int wff;
Image img;
public gu(domCanvas dc, int x, int y)
  {
  super(dc, 100);
  img=dc.sip.getImage("gu");
  setDimension(img.getWidth(dc), img.getHeight(dc));
  setPosition(x, y-dim.height);
  wff=80-dc.level*2;
  if(wff<60) wff=60;
  wf=wff;
  bexplosion=true;
  }
public void think(){
super.think();
if(!opaque) return;
pasx=-c.gs;
if(wf--<0 && pos.x<c.last.width)
  {
  wf=wff;
  if(Math.random()>0.7)
    c.addSprite(new el(c, pos.x-4, c.ylaser, -5, 0, false));
  }
}
public void touched()
  {
  c.sp.play("kill");
  c.increaseScore(value);
  opaque=false;
  }
public void draw(Graphics gr)
  {
  if(!opaque)
    {
    displayExplode(gr);
    return;
    }
  gr.drawImage(img, pos.x, pos.y, c);
  }
}
