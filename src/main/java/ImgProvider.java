/**
 * Where a GameCanvas3 takes its images from; OneImgProvider cuts them from one sheet.
 */
public interface ImgProvider
{
}
