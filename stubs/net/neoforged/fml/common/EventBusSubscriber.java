// 스탠드인: NeoForge 로더의 어노테이션
package net.neoforged.fml.common;

public @interface EventBusSubscriber {
}
