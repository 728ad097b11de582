/*
 * A yellow shot bar that is 2 pixels thick across its direction of motion and 4 long by default;
 * it vanishes when it hits the hero or the ground.
 */
import java.awt.Color;
import java.awt.Graphics;

public class el extends enemy
{
boolean creuse;
public el(domCanvas dc, int x, int y, float pasx, float pasy, boolean creuse)
  {this(dc, x, y, pasx, pasy, 4, creuse);}
public el(domCanvas dc, int x, int y, float pasx, float pasy, int sotir, boolean creuse)
  {
  super(dc, 0);
  c=dc;
  if(pasx==0) setDimension(2, sotir); else setDimension(sotir, 2);
  setPosition(x, y);
  this.pasx=pasx; this.pasy=pasy;
  this.creuse=creuse;
  }
public void touched()
  {
  c.removeSprite(getName());
  }
public void draw(Graphics gr)
  {
  gr.setColor(Color.yellow);
  gr.fillRect(p.x, p.y, p.width, p.height);
  }
public void groundTouched()
  {
  c.removeSprite(getName());
  // A digging shot also plays an explosion and digs a hole under its centre column.
  if(creuse)
    {
    c.sp.play("explode");
    c.digHole(pos.x+dim.width/2);
    }
  }
}
