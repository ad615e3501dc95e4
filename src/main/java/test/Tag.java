package test;

// 标记接口
public interface Tag {
}
